/*
 * Rebuilds one member's debt lines whenever the member list changes, taking the group details'
 * current value. BalanceCalculator nets what the member owes against what they are owed, and the
 * first map of the pair gives the amounts. Non-zero entries are matched by email against the
 * delivered list. One sentence per match is joined with <br> and set on debtsText as a Spanned.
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

public final class MembersDebtObserver implements Observer {
    public final MediatorLiveData<Spanned> debtsText;
    public final MemberBalanceViewModel viewModel;

    public MembersDebtObserver(MediatorLiveData<Spanned> debtsText, MemberBalanceViewModel viewModel) {
        this.debtsText = debtsText;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object t) {
        this.onMembersChanged((List<Member>) t);
    }

    public final void onMembersChanged(List<Member> members) {
        HashMap<String, BigDecimal> owing, owed;
        GroupDetails group = viewModel.groupSummary.getValue();
        // Without loaded group details no text is emitted; GroupDebtObserver fills it in when the
        // details arrive.
        if(group != null) {
            Currency currency = CurrencyUtils.getCurrency(viewModel.appContext);

            owing = BalanceCalculator.calculateOwes(viewModel.member, group);
            owed = BalanceCalculator.calculateOwed(viewModel.member, group);

            Map<String, BigDecimal> debt;
            debt = BalanceCalculator.netBalances(owing, owed).getFirst();
            Map<String, BigDecimal> nonZeroDebts = new LinkedHashMap<>();
            for (Map.Entry<String, BigDecimal> entry : debt.entrySet()) {
                // Scale-sensitive equality: ZERO is dropped, 0.00 is not.
                if (!Intrinsics.areEqual(entry.getValue(), BigDecimal.ZERO)) {
                    nonZeroDebts.put(entry.getKey(), entry.getValue());
                }
            }


            String debtLines = "";
            // Counts every non-zero entry, matched or not, to decide on separators.
            int index = 0;
            for (Map.Entry<String, BigDecimal> entry : nonZeroDebts.entrySet()) {
                int memberIndex = viewModel.findMemberIndex(entry.getKey(), members);
                if (memberIndex > -1) {
                    if (index != 0) {
                        debtLines = debtLines + "<br>";
                    }
                    // The other member's name comes second here, ahead of the amount and currency
                    // symbol.
                    debtLines = debtLines + viewModel.appContext.getString(R.string.member_owes_member,
                            viewModel.member.getName(),
                            members.get(memberIndex).getName(),
                            BalanceCalculator.formatAmount(entry.getValue()),
                            currency.getSymbol());
                    // Becomes visible with the first written debt line.
                    viewModel.debtVisibility.setValue(View.VISIBLE);
                }
                index++;
            }

            debtsText.setValue(HtmlUtils.fromHtml(debtLines));
        }
    }
}
