/*
 * Rebuilds one member's debt lines whenever the group details change, using the member list's
 * value at that moment. The member's owes and owed maps are netted by BalanceCalculator. The first
 * map of the resulting pair is filtered to non-zero amounts and then turned, key by key, into one
 * sentence per matching member. The sentences, joined with <br>, are parsed into a Spanned and set
 * on debtsText.
 */
package app.balances;

import android.text.Spanned;
import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.valtarix.xml.BalanceCalculator;
import app.bills.GroupDetails;
import app.bills.Member;
import app.util.CurrencyUtils;
import app.util.HtmlUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.veltator.valtarix.R;

public final class GroupDebtObserver implements Observer {
    public final MediatorLiveData<Spanned> debtsText;
    public final MemberBalanceViewModel viewModel;

    public GroupDebtObserver(MediatorLiveData<Spanned> debtsText, MemberBalanceViewModel viewModel) {
        this.debtsText = debtsText;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object t) {
        this.onGroupChanged((GroupDetails)t);
    }

    public final void onGroupChanged(GroupDetails group) {
        List<Member> members = viewModel.members.getValue();
        // No text is produced before the member list has a value; MembersDebtObserver fills it in
        // once the list arrives.
        if(members != null) {
            HashMap<String, BigDecimal> owing;
            HashMap<String, BigDecimal> owed;
            Currency currency = CurrencyUtils.getCurrency(viewModel.appContext);
            owing = BalanceCalculator.calculateOwes(viewModel.member, group);
            owed = BalanceCalculator.calculateOwed(viewModel.member, group);

            Map<String, BigDecimal> debt;
            debt = BalanceCalculator.netBalances(owing, owed).getFirst();
            Map<String, BigDecimal> nonZeroDebts = new LinkedHashMap<>();
            for (Map.Entry<String, BigDecimal> entry : debt.entrySet()) {
                // equals on BigDecimal compares scale too: ZERO is dropped, but a zero such as
                // 0.00 is kept.
                if (!Intrinsics.areEqual(entry.getValue(), BigDecimal.ZERO)) {
                    nonZeroDebts.put(entry.getKey(), entry.getValue());
                }
            }


            String debtLines = "";
            // Counts all non-zero entries, so the <br> test depends on earlier entries, not only
            // on earlier written lines.
            int index = 0;
            for (Map.Entry<String, BigDecimal> entry : nonZeroDebts.entrySet()) {
                int memberIndex = viewModel.findMemberIndex(entry.getKey(), members);
                if (memberIndex > -1) {
                    if (index != 0) {
                        debtLines = debtLines + "<br>";
                    }
                    // Argument order differs from the credit string: the other member's name comes
                    // before the amount and the symbol.
                    debtLines = debtLines + viewModel.appContext.getString(R.string.member_owes_member,
                            viewModel.member.getName(),
                            members.get(memberIndex).getName(),
                            BalanceCalculator.formatAmount(entry.getValue()),
                            currency.getSymbol());
                    // Switched on by the first written line.
                    viewModel.debtVisibility.setValue(View.VISIBLE);
                }
                index++;
            }
            debtsText.setValue(HtmlUtils.fromHtml(debtLines));
        }
    }
}
