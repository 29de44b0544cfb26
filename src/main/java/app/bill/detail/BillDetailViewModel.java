/*
 * Turns a bill id into display-ready LiveData for a bill detail screen. Calling setBillId drives a
 * switchMap that loads the bill details. Description and amount text are mapped straight from the
 * bill, while the creditor and the group members come from further switchMaps keyed on the bill's
 * creditor email and group name. Three mediators combine the bill with either the creditor or the
 * member list; each source has its own observer that reads the other source's current value and
 * emits only when both are present. Debtor and creditor lines are built as HTML with escaped names
 * and converted to Spanned text.
 */
package app.bill.detail;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.valtarix.xml.BalanceCalculator;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.Member;
import app.valtarix.xml.bills.repository.BillRepository;
import app.valtarix.xml.bills.repository.GroupMemberRepository;
import app.valtarix.xml.bills.repository.MemberRepository;
import app.util.HtmlUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Currency;
import java.util.List;

import org.veltator.valtarix.R;

public final class BillDetailViewModel extends ViewModel {
    public final BillRepository billRepository;
    public final MemberRepository memberRepository;
    public final GroupMemberRepository groupMemberRepository;
    public final Context appContext;

    /**
     * The only input: every other LiveData hangs off this one, so nothing loads until setBillId is
     * called.
     */
    public final MutableLiveData<String> billId;
    /**
     * Built with switchMap, so a new id drops the previous repository LiveData and follows only
     * the latest bill.
     */
    public final LiveData<BillDetails> bill;
    public final LiveData<String> description;
    public final LiveData<String> currencyText;

    public final LiveData<Member> creditor;
    public final LiveData<String> paidByText;
    public final LiveData<Spanned> creditorPaidText;

    public final LiveData<List<Member>> groupMembers;
    public final LiveData<Spanned> debtorsText;

    public BillDetailViewModel(
            final BillRepository billRepository,
            final MemberRepository memberRepository,
            final GroupMemberRepository groupMemberRepository,
            final Context appContext) {
        this.billRepository = billRepository;
        this.memberRepository = memberRepository;
        this.groupMemberRepository = groupMemberRepository;
        this.appContext = appContext;
        // Must be assigned before the switchMap below, because getBillId() returns this field and
        // would otherwise hand a null source to Transformations.
        billId = new MutableLiveData<>();

        bill = Transformations.switchMap(getBillId(), new Function<String, LiveData<BillDetails>>() {
            @Override
            public LiveData<BillDetails> apply(String billId) {
                return billRepository.getBillDetails(billId);
            }
        });

        description = Transformations.map(bill, DescriptionMapper.INSTANCE);
        currencyText = Transformations.map(bill, CurrencyAmountMapper.INSTANCE);

        // Resolves the bill's creditor email to a member; a new bill replaces the lookup, so a
        // stale creditor is not kept.
        creditor = Transformations.switchMap(bill, new Function<BillDetails, LiveData<Member>>() {
            @Override
            public LiveData<Member> apply(BillDetails billDetails) {
                return memberRepository.getMemberByEmail(billDetails.getBill().getCreditorEmail());
            }
        });
        // Rebuilt whenever either the bill or its creditor changes.
        MediatorLiveData<String> paidByTextMediator = new MediatorLiveData<>();
        // Both observers write to the same mediator. Whichever source arrives first usually finds
        // the other still null and writes nothing; the second one then produces the text.
        paidByTextMediator.addSource(bill, new PaidByDateObserver(paidByTextMediator, this));
        paidByTextMediator.addSource(creditor, new PaidByMemberObserver(paidByTextMediator, this));
        paidByText = paidByTextMediator;

        MediatorLiveData<Spanned> creditorPaidTextMediator = new MediatorLiveData<>();
        // Same pairing as above, but for the HTML sentence about what the creditor paid.
        creditorPaidTextMediator.addSource(bill, new CreditorPaidObserver(creditorPaidTextMediator, this));
        creditorPaidTextMediator.addSource(creditor, new CreditorPaidMemberObserver(creditorPaidTextMediator, this));
        creditorPaidText = creditorPaidTextMediator;

        // Loads the members of the bill's group; these decide which debtors are listed and in what
        // order.
        groupMembers = Transformations.switchMap(
                bill,
                new Function<BillDetails, LiveData<List<Member>>>() {
                    @Override
                    public LiveData<List<Member>> apply(BillDetails billDetails) {
                        return groupMemberRepository.getMembersByGroupName(billDetails.getBill().getGroupName());
                    }
                });
        // Rebuilt whenever either the bill or the group members change.
        MediatorLiveData<Spanned> debtorsTextMediator = new MediatorLiveData<>();
        // The bill supplies the debtor amounts and the group supplies names and order, so both
        // sources must have values before any text appears.
        debtorsTextMediator.addSource(bill, new DebtorsListObserver(debtorsTextMediator, this));
        debtorsTextMediator.addSource(groupMembers, new DebtorsListMemberObserver(debtorsTextMediator, this));
        debtorsText = debtorsTextMediator;
    }

    // Amount the member owes on this bill, or null if the member is not a debtor of it.
    @Nullable public final BigDecimal findAmount(String memberEmail, List<Debtor> debtors) {
        // Linear scan in which the first matching debtor wins; for example, email "a" against
        // debtors [(b, 5), (a, 3), (a, 9)] returns 3. TextUtils.equals is null-safe, so a null
        // email never throws.
        for (Debtor debtor : debtors) {
            if (TextUtils.equals(memberEmail, debtor.getMemberEmail())) {
                return debtor.getAmount();
            }
        }
        return null;
    }

    /**
     * LiveData.setValue must run on the main thread; posting the same id again still re-triggers
     * the bill switchMap.
     */
    public final void setBillId(@NonNull String billId) {
        this.billId.setValue(billId);
    }

    public final LiveData<String> getBillId() {
        return billId;
    }

    public final LiveData<BillDetails> getBill() {
        return bill;
    }

    public final LiveData<String> getDescription() {
        return description;
    }

    public final LiveData<String> getCurrencyText() {
        return currencyText;
    }

    public final LiveData<Member> getCreditor() {
        return creditor;
    }

    public final LiveData<String> getPaidByText() {
        return paidByText;
    }

    public final LiveData<Spanned> getCreditorPaidText() {
        return creditorPaidText;
    }

    public final LiveData<List<Member>> getGroupMembers() {
        return groupMembers;
    }

    public final LiveData<Spanned> getDebtorsText() {
        return debtorsText;
    }

    /**
     * Inner, non-static class: it reaches appContext through the enclosing instance, which is the
     * same object as viewModel here.
     */
    private class DebtorsListObserver implements Observer<BillDetails> {
        private final MediatorLiveData<Spanned> mediator;
        private final BillDetailViewModel viewModel;

        DebtorsListObserver(
                final MediatorLiveData<Spanned> mediator,
                final BillDetailViewModel viewModel
        ) {
            this.mediator = mediator;
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(final BillDetails billDetails) {
            // Null until the group members have loaded; in that case nothing is emitted, and
            // DebtorsListMemberObserver builds the text once the list arrives.
            final List<Member> members = viewModel.getGroupMembers().getValue();
            if (members != null) {
                final List<Debtor> debtors = billDetails.getDebtors();

                String htmlText = "";
                int printedEntries = 0;
                // Walks the group list, not the debtor list, so output follows group order. Group
                // members without a debt are skipped, and debtors outside the group never appear.
                for (final Member member : members) {
                    final BigDecimal amount = viewModel.findAmount(member.getEmail(), debtors);
                    if (amount != null) {
                        // Adds a separator only between entries; two debtors A and B give
                        // "A<br>B", with no leading or trailing break.
                        if (printedEntries != 0) {
                            htmlText += "<br>";
                        }
                        // The name is HTML-escaped because the result goes through fromHtml.
                        // Currency.getInstance throws IllegalArgumentException if the bill's
                        // currency code is not an ISO 4217 code.
                        htmlText += BillDetailViewModel.this.appContext.getString(
                                R.string.member_borrowed,
                                TextUtils.htmlEncode(member.getName()),
                                BalanceCalculator.formatAmount(amount),
                                Currency.getInstance(billDetails.getBill().getCurrency()).getSymbol()
                        );
                        printedEntries++;
                    }
                }

                // If no member matched, the string stays empty and an empty Spanned is emitted,
                // which clears any earlier list.
                mediator.setValue(HtmlUtils.fromHtml(htmlText));
            }
        }
    }

    private class DebtorsListMemberObserver implements Observer<List<Member>> {
        private final MediatorLiveData<Spanned> mediator;
        private final BillDetailViewModel viewModel;

        DebtorsListMemberObserver(
                final MediatorLiveData<Spanned> mediator,
                final BillDetailViewModel viewModel
        ) {
            this.mediator = mediator;
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(List<Member> members) {
            // Mirror of DebtorsListObserver: it waits for the bill instead, using the members
            // passed in.
            final BillDetails billDetails = viewModel.getBill().getValue();
            if (billDetails != null) {
                final List<Debtor> debtors = billDetails.getDebtors();

                String htmlText = "";
                int printedEntries = 0;
                // The fresh list from onChanged is used rather than getGroupMembers().getValue();
                // the two hold the same value at this point.
                for (final Member member : members) {
                    final BigDecimal amount = viewModel.findAmount(member.getEmail(), debtors);
                    if (amount != null) {
                        if (printedEntries != 0) {
                            htmlText += "<br>";
                        }
                        htmlText += BillDetailViewModel.this.appContext.getString(
                                R.string.member_borrowed,
                                TextUtils.htmlEncode(member.getName()),
                                BalanceCalculator.formatAmount(amount),
                                Currency.getInstance(billDetails.getBill().getCurrency()).getSymbol()
                        );
                        printedEntries++;
                    }
                }

                mediator.setValue(HtmlUtils.fromHtml(htmlText));
            }
        }
    }

    /**
     * Static nested class, so it reaches appContext only through the viewModel reference it is
     * given.
     */
    private static class CreditorPaidObserver implements Observer<BillDetails> {
        private final MediatorLiveData<Spanned> mediator;
        private final BillDetailViewModel viewModel;

        CreditorPaidObserver(
                final MediatorLiveData<Spanned> mediator,
                final BillDetailViewModel viewModel
        ) {
            this.mediator = mediator;
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(BillDetails billDetails) {
            // Null until the creditor lookup has delivered; CreditorPaidMemberObserver then fills
            // the text.
            Member creditor = viewModel.getCreditor().getValue();
            if (creditor != null) {
                // The symbol comes from the bill's own currency code, not from the device locale's
                // currency.
                final Currency currency = Currency.getInstance(billDetails.getBill().getCurrency());
                // The amount shown is the bill's full amount, not any single debtor's share.
                final String htmlText = viewModel.appContext.getString(
                        R.string.creditor_paid,
                        TextUtils.htmlEncode(creditor.getName()),
                        BalanceCalculator.formatAmount(billDetails.getBill().getAmount()),
                        currency.getSymbol()
                );
                mediator.setValue(HtmlUtils.fromHtml(htmlText));
            }
        }
    }

    private static class CreditorPaidMemberObserver implements Observer<Member> {
        private final MediatorLiveData<Spanned> mediator;
        private final BillDetailViewModel viewModel;

        CreditorPaidMemberObserver(
                final MediatorLiveData<Spanned> mediator,
                final BillDetailViewModel viewModel
        ) {
            this.mediator = mediator;
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(Member creditor) {
            // Emits only when a bill is already loaded, which holds whenever a creditor exists
            // because the creditor is derived from the bill.
            BillDetails billDetails = viewModel.getBill().getValue();
            if (billDetails != null) {
                // Same output as CreditorPaidObserver, rebuilt here because the creditor side
                // changed.
                final Currency currency = Currency.getInstance(billDetails.getBill().getCurrency());
                final String htmlText = viewModel.appContext.getString(
                        R.string.creditor_paid,
                        TextUtils.htmlEncode(creditor.getName()),
                        BalanceCalculator.formatAmount(billDetails.getBill().getAmount()),
                        currency.getSymbol()
                );
                mediator.setValue(HtmlUtils.fromHtml(htmlText));
            }
        }
    }

    /**
     * Emits plain text, so the creditor name is not HTML-escaped here, unlike the Spanned
     * variants.
     */
    private static class PaidByDateObserver implements Observer<BillDetails> {
        private final MediatorLiveData<String> mediator;
        private final BillDetailViewModel viewModel;

        PaidByDateObserver(final MediatorLiveData<String> mediator, final BillDetailViewModel viewModel) {
            this.mediator = mediator;
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(BillDetails billDetails) {
            // Waits for the creditor; until then paidByText keeps its previous value, which is
            // none on first load.
            final Member creditor = viewModel.getCreditor().getValue();
            if (creditor != null) {
                // A new default-style, default-locale date formatter is created on each call; the
                // date follows the device locale.
                final DateFormat dateFormat = DateFormat.getDateInstance();
                final String dateString = dateFormat.format(billDetails.getBill().getDateTime());
                final String creditorText = viewModel.appContext.getString(
                        R.string.paid_by_on,
                        creditor.getName(),
                        dateString
                );
                mediator.setValue(creditorText);
            }
        }
    }

    /**
     * Counterpart of PaidByDateObserver, triggered when the creditor member arrives or changes.
     */
    private static class PaidByMemberObserver implements Observer<Member> {
        private final MediatorLiveData<String> mediator;
        private final BillDetailViewModel viewModel;

        PaidByMemberObserver(final MediatorLiveData<String> mediator, final BillDetailViewModel viewModel) {
            this.mediator = mediator;
            this.viewModel = viewModel;
        }
        @Override
        public void onChanged(Member creditor) {
            final BillDetails billDetails = viewModel.getBill().getValue();
            if (billDetails != null) {
                // The formatting matches PaidByDateObserver, so both paths produce identical text
                // for the same bill and creditor.
                final DateFormat dateFormat = DateFormat.getDateInstance();
                final String dateString = dateFormat.format(billDetails.getBill().getDateTime());
                final String creditorText = viewModel.appContext.getString(
                        R.string.paid_by_on,
                        creditor.getName(),
                        dateString
                );
                mediator.setValue(creditorText);
            }
        }
    }

    private static class DescriptionMapper implements Function<BillDetails, String> {
        /**
         * Stateless singleton that can be shared by every view model instance.
         */
        public static final DescriptionMapper INSTANCE = new DescriptionMapper();

        @Override
        public String apply(BillDetails bill) {
            return bill.getBill().getDescription();
        }
    }

    /**
     * Produces the headline amount as "<formatted amount> <symbol>" with a single space between
     * them.
     */
    private static class CurrencyAmountMapper implements Function<BillDetails, String> {
        public static final CurrencyAmountMapper INSTANCE = new CurrencyAmountMapper();

        @Override
        public String apply(BillDetails bill) {
            return formatAmount(bill);
        }

        private String formatAmount(BillDetails bill) {
            final String amountString = BalanceCalculator.formatAmount(bill.getBill().getAmount());
            final Currency currency = Currency.getInstance(bill.getBill().getCurrency());
            // For example, if formatAmount yields "12.50" and the symbol for the default locale is
            // "$", the result is "12.50 $"; the symbol always follows the number.
            return amountString + " " + currency.getSymbol();
        }
    }
}
