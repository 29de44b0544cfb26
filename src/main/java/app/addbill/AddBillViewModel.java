/*
 * Runs the bill form's state as LiveData. The repository's group list and the selected spinner
 * index feed the groupName mediator, and each new name swaps in that group's member source. Each
 * member list is turned into fresh BillMember rows and a payer is picked. start sets the opening
 * group and, for an edit, loads the bill on a background executor and fills the fields on the main
 * thread. save validates the fields, builds the Bill and its debtors, and writes them down one of
 * two paths; the close event fires after a successful save or a cancel.
 */
package app.addbill;

import android.content.Context;
import android.text.Spanned;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.Group;
import app.bills.Member;
import app.util.CurrencyUtils;
import app.util.Event;
import app.util.HtmlUtils;
import app.valtarix.xml.BalanceCalculator;
import app.valtarix.xml.ClickListener;
import app.valtarix.xml.bills.repository.BillRepository;
import app.valtarix.xml.bills.repository.DebtorRepository;
import app.valtarix.xml.bills.repository.GroupMemberRepository;
import app.valtarix.xml.bills.repository.GroupRepository;
import app.valtarix.xml.util.AppExecutors;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.veltator.valtarix.R;

/**
 * The bill form. The name field holds the amount and the description field the description; the
 * group comes from the spinner, the payer from the member row (a tap moves to the next member of
 * the group), and each checked member of the group owes the share typed beside them. A new bill
 * is written with its debtors; an edited bill is saved through the bill repository.
 */
public final class AddBillViewModel extends ViewModel implements ClickListener {
    public final Context appContext;
    public final BillRepository billRepository;
    public final DebtorRepository debtorRepository;
    public final AppExecutors appExecutors;

    public final LiveData<List<Group>> groups;
    public final MutableLiveData<Integer> selectedGroupIndex = new MutableLiveData<>(0);
    public final MediatorLiveData<String> groupName = new MediatorLiveData<>();
    public final LiveData<List<Member>> groupMembers;
    public final LiveData<List<BillMember>> members;
    /**
     * Ignores a value equal to the current one, so the payer row's two-way binding settles.
     */
    public final MutableLiveData<Member> selectedMember = new MutableLiveData<Member>() {
        @Override
        public void setValue(Member value) {
            if (!Intrinsics.areEqual(value, getValue())) {
                super.setValue(value);
            }
        }
    };
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> name = new MutableLiveData<>();
    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<String> nameError = new MutableLiveData<>();
    public final MutableLiveData<String> descriptionError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Spanned> errorText = new MutableLiveData<>();
    public final MutableLiveData<Integer> saveButtonText = new MutableLiveData<>(R.string.save_bill);
    public final MutableLiveData<Boolean> cancelHidden = new MutableLiveData<>(false);
    public final MutableLiveData<Event<Boolean>> closeEvent = new MutableLiveData<>();

    /**
     * Group name to select once the group list arrives; the groups observer sets it to null once
     * it has matched, so later list changes keep the user's spinner choice.
     */
    public String startGroup;
    /**
     * Email of the member to preselect as payer whenever member rows are rebuilt; start sets it
     * from the edited bill's creditor.
     */
    public String payerEmail;
    /**
     * Null for a new bill; when set, save keeps this bill's date and id and takes the update path.
     */
    public Bill editedBill;

    public AddBillViewModel(Context appContext, BillRepository billRepository, DebtorRepository debtorRepository,
                            GroupRepository groupRepository, final GroupMemberRepository groupMemberRepository,
                            AppExecutors appExecutors) {
        this.appContext = appContext;
        this.billRepository = billRepository;
        this.debtorRepository = debtorRepository;
        this.appExecutors = appExecutors;
        // Default title; start replaces it only when a bill id is given.
        title.setValue(appContext.getString(R.string.new_bill));
        groups = groupRepository.getGroups();
        groupName.addSource(groups, new Observer<List<Group>>() {
            @Override
            public void onChanged(List<Group> list) {
                // The loop runs only while startGroup is non-null and stops after the first match.
                // For example, with groups [A, B, C] and startGroup "B", index 1 is selected and
                // the loop ends before checking C.
                for (int i = 0; startGroup != null && i < list.size(); i++) {
                    if (list.get(i).getName().equals(startGroup)) {
                        startGroup = null;
                        selectedGroupIndex.setValue(i);
                    }
                }
                // Also runs when there is no start group, so the default index 0 picks the first
                // group as soon as groups load.
                chooseGroup();
            }
        });
        groupName.addSource(selectedGroupIndex, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // A spinner change reaches groupName through here; chooseGroup ignores an index
                // outside the current list.
                chooseGroup();
            }
        });
        // Each new group name makes the repository look up a new members source, and the previous
        // group's source is no longer followed.
        groupMembers = Transformations.switchMap(groupName, new Function<String, LiveData<List<Member>>>() {
            @Override
            public LiveData<List<Member>> apply(String group) {
                return groupMemberRepository.getMembersByGroupName(group);
            }
        });
        members = Transformations.map(groupMembers, new Function<List<Member>, List<BillMember>>() {
            @Override
            public List<BillMember> apply(List<Member> list) {
                List<BillMember> rows = new ArrayList<>();
                // The first member is the default payer, replaced by the member whose email equals
                // payerEmail. For members [a, b, c] with payerEmail b, b becomes payer; an empty
                // list leaves no payer, and save then reports choose_payer.
                Member payer = list.isEmpty() ? null : list.get(0);
                for (Member member : list) {
                    rows.add(new BillMember(member));
                    if (member.getEmail().equals(payerEmail)) {
                        payer = member;
                    }
                }
                // Setting the payer here is a side effect of building rows; the overridden
                // setValue drops it when the payer is unchanged.
                selectedMember.setValue(payer);
                return rows;
            }
        });
    }

    /**
     * Copies the name of the group at the selected index into groupName. It does nothing before
     * groups load, for an index out of range, or when the name is already current, so the same
     * group's members are not looked up again.
     */
    public void chooseGroup() {
        List<Group> list = groups.getValue();
        Integer index = selectedGroupIndex.getValue();
        if (list != null && index != null && index >= 0 && index < list.size()
                && !list.get(index).getName().equals(groupName.getValue())) {
            groupName.setValue(list.get(index).getName());
        }
    }

    /**
     * Opens the form on the given group; with a bill id, loads that bill for editing.
     */
    public void start(String group, final String billId) {
        // The start group is matched in the groups observer; this call only applies the current
        // index in case groups are already loaded.
        startGroup = group;
        chooseGroup();
        // Without a bill id the form stays a new-bill form.
        if (billId == null) {
            return;
        }
        title.setValue(appContext.getString(R.string.edit_bill));
        saveButtonText.setValue(R.string.update_bill);
        // The bill is read on the background executor. The fields are set on the main thread
        // because LiveData.setValue must be called there.
        appExecutors.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bill bill = billRepository.getBill(billId);
                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        editedBill = bill;
                        // Stored so member lists that arrive later also select the bill's
                        // creditor; the loop below handles a member list that is already loaded.
                        payerEmail = bill.getCreditorEmail();
                        // The amount goes into the name field, formatted by BalanceCalculator.
                        name.setValue(BalanceCalculator.formatAmount(bill.getAmount()));
                        description.setValue(bill.getDescription());
                        List<Member> list = groupMembers.getValue();
                        for (int i = 0; list != null && i < list.size(); i++) {
                            if (list.get(i).getEmail().equals(payerEmail)) {
                                selectedMember.setValue(list.get(i));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * A tap on the payer row makes the next member of the group the payer.
     */
    @Override
    public void onClick(View view) {
        List<Member> list = groupMembers.getValue();
        if (list != null && !list.isEmpty()) {
            // indexOf gives -1 when there is no payer or the payer is not in the list, so the
            // first member is chosen. With three members and the payer at index 2, (2 + 1) % 3
            // wraps to 0.
            int next = (list.indexOf(selectedMember.getValue()) + 1) % list.size();
            selectedMember.setValue(list.get(next));
        }
    }

    /**
     * Trims the text and returns null for null or non-numeric text. "12.50 " gives 12.50, while ""
     * and "abc" throw NumberFormatException and give null.
     */
    public static BigDecimal parseAmount(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void save() {
        String text = description.getValue();
        BigDecimal amount = parseAmount(name.getValue());
        Member payer = selectedMember.getValue();
        String group = groupName.getValue();
        // Both field errors are set or cleared on every save, so messages from an earlier attempt
        // disappear once the field is fixed.
        descriptionError.setValue(text == null || StringsKt.isBlank(text) ? appContext.getString(R.string.enter_description) : null);
        nameError.setValue(amount == null ? appContext.getString(R.string.enter_amount) : null);
        // The footer error starts with the missing payer or group and may be replaced below by a
        // share or debtor error.
        String error = payer == null || group == null ? appContext.getString(R.string.choose_payer) : null;
        List<Debtor> debtors = new ArrayList<>();
        Bill bill = null;
        // The bill is built only if description, amount, payer and group all pass. An edited bill
        // keeps its original date instead of the current time.
        if (descriptionError.getValue() == null && amount != null && error == null) {
            bill = new Bill(editedBill == null ? new Date() : editedBill.getDateTime(), text, amount, CurrencyUtils.getCurrency(appContext).getCurrencyCode(),
                    payer.getEmail(), group, true);
            if (editedBill != null) {
                // The edited bill's id must be copied before the loop, because each Debtor takes
                // bill.getId().
                bill.setId(editedBill.getId());
            }
            List<BillMember> rows = members.getValue();
            for (int i = 0; rows != null && i < rows.size(); i++) {
                // Unchecked rows are skipped whatever they hold, and each checked row needs a
                // parsable share. Rows A checked "10", B checked "" and C unchecked give one
                // debtor A and the enter_amount error; the loop keeps going after an error.
                BigDecimal share = parseAmount(rows.get(i).getShare());
                if (rows.get(i).isChecked() && share == null) {
                    error = appContext.getString(R.string.enter_amount);
                } else if (rows.get(i).isChecked()) {
                    debtors.add(new Debtor(bill.getId(), rows.get(i).getMember().getEmail(), share));
                }
            }
            // A new bill needs at least one debtor; an edited bill may have none, since the edit
            // path below never uses the debtor list.
            if (error == null && debtors.isEmpty() && editedBill == null) {
                error = appContext.getString(R.string.choose_debtors);
            }
        }
        errorVisible.setValue(error != null);
        // The message string goes through HtmlUtils.fromHtml before it is shown.
        errorText.setValue(error == null ? null : HtmlUtils.fromHtml(error));
        // A failed check stops here, with the errors already shown and nothing written.
        if (bill == null || error != null) {
            return;
        }
        // The edit path saves only the bill, calling saveBill on the calling thread, and closes at
        // once without writing debtors.
        if (editedBill != null) {
            billRepository.saveBill(bill);
            closeEvent.setValue(new Event<>(true));
            return;
        }
        final BillDetails details = new BillDetails();
        details.setBill(bill);
        details.setDebtors(debtors);
        // A new bill is written together with its debtors through the debtor repository on the
        // background executor. The close event then fires on the main thread.
        appExecutors.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                debtorRepository.addBillDebtors(details);
                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        closeEvent.setValue(new Event<>(true));
                    }
                });
            }
        });
    }

    public void cancel() {
        // false marks a cancel; the fragment finishes the activity for either value.
        closeEvent.setValue(new Event<>(false));
    }

    public LiveData<List<Group>> getGroups() {
        return groups;
    }

    public MutableLiveData<Integer> getSelectedGroupIndex() {
        return selectedGroupIndex;
    }

    public LiveData<List<BillMember>> getMembers() {
        return members;
    }

    public MutableLiveData<Member> getSelectedMember() {
        return selectedMember;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<String> getName() {
        return name;
    }

    public MutableLiveData<String> getDescription() {
        return description;
    }

    public LiveData<String> getNameError() {
        return nameError;
    }

    public LiveData<String> getDescriptionError() {
        return descriptionError;
    }

    public LiveData<Boolean> isErrorVisible() {
        return errorVisible;
    }

    public LiveData<Spanned> getErrorText() {
        return errorText;
    }

    public LiveData<Integer> getSaveButtonText() {
        return saveButtonText;
    }

    public LiveData<Boolean> isCancelHidden() {
        return cancelHidden;
    }

    public LiveData<Event<Boolean>> getCloseEvent() {
        return closeEvent;
    }
}
