/*
 * Derives the texts and colours of one balance row. balanceText maps each group details value to a
 * settled, gets or owes sentence. debtsText and creditsText are MediatorLiveData fed from both the
 * details and the member list. The observers for group details read the current member list, and
 * the observers for members read the current details, so whichever arrives second produces the
 * text. The observers write debtVisibility and creditVisibility back into this instance, and
 * findMemberIndex turns an email key into a list position.
 */
package app.balances;

import android.content.Context;
import android.text.Spanned;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.valtarix.xml.BalanceCalculator;
import app.bills.Group;
import app.bills.GroupDetails;
import app.bills.Member;
import app.valtarix.xml.util.AppExecutors;
import app.util.CurrencyUtils;
import app.util.HtmlUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import org.veltator.valtarix.R;

/**
 * Builds the balance line, the debt lines and the credit lines for one member of a group. Group
 * details and members are fetched here by group name, apart from BalancesViewModel's own member list.
 */
public final class MemberBalanceViewModel extends ViewModel {
    /**
     * The mediators and the map listen to this only while they are observed, so nothing is
     * computed for a row no one watches.
     */
    public final LiveData<GroupDetails> groupSummary;
    public final LiveData<List<Member>> members;
    public final MutableLiveData<Integer> balanceColor;
    public final LiveData<Spanned> balanceText;
    public final LiveData<Spanned> debtsText;
    public final LiveData<Spanned> creditsText;
    public final MutableLiveData<Integer> debtVisibility;
    public final MutableLiveData<Integer> creditVisibility;
    public final Group group;
    public final Member member;
    public final BalancesViewModel balancesViewModel;
    /**
     * Used for strings and currency lookups by this class and by the four observers.
     */
    public final Context appContext;

    public MemberBalanceViewModel(Group group, Member member, BalancesViewModel balancesViewModel,
                           AppExecutors appExecutors, Context appContext) {
        Intrinsics.checkParameterIsNotNull(group, "group");
        Intrinsics.checkParameterIsNotNull(member, "member");
        Intrinsics.checkParameterIsNotNull(balancesViewModel, "balancesViewModel");
        Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
        Intrinsics.checkParameterIsNotNull(appContext, "appContext");
        this.group = group;
        this.member = member;
        this.balancesViewModel = balancesViewModel;
        this.appContext = appContext;

        // Both queries use the same group name, so both sources describe the same group.
        this.groupSummary = balancesViewModel.getGroupRepository().getGroupDetails(group.getName());
        this.members = balancesViewModel.getGroupMemberRepository().getMembersByGroupName(group.getName());

        this.balanceColor = new MutableLiveData<>();
        // Starts with the gets colour; the balanceText mapping overwrites it each time it runs.
        this.balanceColor.setValue(Integer.valueOf(R.color.colorGet));

        LiveData balanceText = Transformations.map(groupSummary, new Function<GroupDetails, Spanned>() {
            @Override
            public final Spanned apply(GroupDetails groupDetails) {
                BigDecimal owes = BalanceCalculator.totalOwes(member, groupDetails);
                BigDecimal owed = BalanceCalculator.totalOwed(member, groupDetails);
                Currency currency = CurrencyUtils.getCurrency(appContext);
                // Positive means the member is owed more than they owe. For example, owed 50 and
                // owes 30 gives 20, so the gets text shows 20. Owed 30 and owes 50 gives -20, so
                // the owes colour is set and abs turns the amount into 20.
                BigDecimal res = owed.subtract(owes);
                String desc = "";
                // BigDecimal.compareTo returns only -1, 0 or 1, so exactly one case sets desc.
                switch (res.compareTo(BigDecimal.ZERO)) {
                    case 0:
                        // The colour changes only as a side effect of this mapping, so it updates
                        // only while balanceText is observed.
                        balanceColor.setValue(Integer.valueOf(R.color.colorGet));
                        desc = appContext.getString(R.string.member_is_settled_up, member.getName());
                        break;
                    case 1:
                        balanceColor.setValue(Integer.valueOf(R.color.colorGet));
                        desc = appContext.getString(R.string.member_gets,
                                member.getName(),
                                BalanceCalculator.formatAmount(res),
                                currency.getSymbol());
                        break;
                    case -1:
                        balanceColor.setValue(Integer.valueOf(R.color.colorOwe));
                        desc = appContext.getString(R.string.member_owes,
                                member.getName(),
                                BalanceCalculator.formatAmount(res.abs()),
                                currency.getSymbol());
                        break;
                }
                return HtmlUtils.fromHtml(desc);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(balanceText, "Transformations.map(grou…        }\n        }\n    }");
        this.balanceText = balanceText;

        MediatorLiveData<Spanned> debtsText = new MediatorLiveData<>();
        // Two sources feed one mediator, so the text is rebuilt when either the group details or
        // the member list changes.
        debtsText.addSource(this.groupSummary, new GroupDebtObserver(debtsText, this));
        debtsText.addSource(this.members, new MembersDebtObserver(debtsText, this));
        this.debtsText = debtsText;

        MediatorLiveData<Spanned> creditsText = new MediatorLiveData<>();
        creditsText.addSource(this.groupSummary, new GroupCreditObserver(creditsText, this));
        creditsText.addSource(this.members, new MembersCreditObserver(creditsText, this));
        this.creditsText = creditsText;

        // Both start GONE. Only the observers change them, to VISIBLE, and nothing here sets them
        // back.
        this.debtVisibility = new MutableLiveData<>();
        this.debtVisibility.setValue(View.GONE);
        this.creditVisibility = new MutableLiveData<>();
        this.creditVisibility.setValue(View.GONE);
    }

    // Index of the last member whose email equals the given key, or -1.
    public final int findMemberIndex(String email, List<Member> members) {
        // Searches the whole list without stopping. With three members where the second and third
        // share the email, the result is 2.
        int index = -1;
        int idx = 0;
        for(Member m : members) {
            if(Intrinsics.areEqual(email, m.getEmail())) {
                index = idx;
            }
            idx++;
        }
        return index;
    }

    public final LiveData<Spanned> getCreditsText() {
        return this.creditsText;
    }

    public final LiveData<Integer> getDebtVisibility() {
        return this.debtVisibility;
    }

    public final LiveData<Spanned> getDebtsText() {
        return this.debtsText;
    }

    public final LiveData<Integer> getCreditVisibility() {
        return this.creditVisibility;
    }

    public final LiveData<Spanned> getBalanceText() {
        return this.balanceText;
    }

    public final LiveData<Integer> getBalanceColor() {
        return this.balanceColor;
    }
}
