/*
 * Rebuilds one member's credit lines whenever the group's member list changes, using whatever
 * group details the view model holds at that moment. The owes and owed maps are netted, and the
 * second map of the pair is kept without its zero entries. Each remaining key is looked up by
 * email in the newly delivered list to name the other member. The <br>-joined sentences become a
 * Spanned on creditsText.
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

public final class MembersCreditObserver implements Observer {
        public final MediatorLiveData<Spanned> creditsText;
        public final MemberBalanceViewModel viewModel;

        public MembersCreditObserver(MediatorLiveData<Spanned> creditsText, MemberBalanceViewModel viewModel) {
            this.creditsText = creditsText;
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(Object t) {

            onMembersChanged((List)t);
        }

        public final void onMembersChanged(List<Member> members) {
            HashMap<String, BigDecimal> owing, owed;
            GroupDetails group = viewModel.groupSummary.getValue();
            // Nothing is emitted until group details have loaded; GroupCreditObserver produces the
            // text once they do.
            if(group != null) {
                Currency currency = CurrencyUtils.getCurrency(viewModel.appContext);

                owing = BalanceCalculator.calculateOwes(viewModel.member, group);
                owed = BalanceCalculator.calculateOwed(viewModel.member, group);
                Map<String, BigDecimal> credit;
                credit = BalanceCalculator.netBalances(owing, owed).getSecond();
                Map<String, BigDecimal> nonZeroCredits = new LinkedHashMap<>();
                for (Map.Entry<String, BigDecimal> entry : credit.entrySet()) {
                    // Only a value equal to ZERO, scale included, is skipped; 0.00 passes this
                    // test.
                    if (!Intrinsics.areEqual(entry.getValue(), BigDecimal.ZERO)) {
                        nonZeroCredits.put(entry.getKey(), entry.getValue());
                    }
                }
                String creditLines = "";
                // Incremented for every non-zero entry, so a separator may precede a line even if
                // earlier keys matched no member.
                int index = 0;
                for (Map.Entry<String, BigDecimal> entry : nonZeroCredits.entrySet()) {
                    // Names come from the list passed in, so the text reflects the list that
                    // triggered this call.
                    int memberIndex = viewModel.findMemberIndex(entry.getKey(), members);
                    if (memberIndex > -1) {
                        if (index != 0) {
                            creditLines = creditLines + "<br>";
                        }
                        creditLines = creditLines + viewModel.appContext.getString(R.string.member_gets_member,
                                viewModel.member.getName(),
                                BalanceCalculator.formatAmount(entry.getValue()),
                                currency.getSymbol(),
                                members.get(memberIndex).getName());
                        // Made visible once at least one credit line is written.
                        viewModel.creditVisibility.setValue(View.VISIBLE);
                    }
                    index++;
                }
                creditsText.setValue(HtmlUtils.fromHtml(creditLines));
            }
        }
    }
