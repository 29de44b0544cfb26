/*
 * Checks the bill and group form view models against a fresh database holding one group, "Trip",
 * with members A, B and C. Each test builds a view model through the app's factory, fills its
 * fields, calls save, then reads the stored bills back through the repositories. Writes and
 * LiveData updates finish before each assertion because the inline executor runs them first.
 */
package app.addbill;

import static app.testing.TestData.context;
import static app.testing.TestData.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.billlist.BillsViewModel;
import app.bills.Bill;
import app.bills.Debtor;
import app.groups.AddEditGroupViewModel;
import app.testing.InlineTaskExecutor;
import app.testing.TestData;
import app.valtarix.xml.RepositoryProvider;
import app.valtarix.xml.ViewModelFactory;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.veltator.valtarix.R;

@RunWith(RobolectricTestRunner.class)
public class ViewModelRulesTest {
    @Before
    public void setUp() {
        // Installing the executor also closes and deletes any database left by an earlier test, so
        // the group written next is the only data.
        InlineTaskExecutor.install();
        TestData.group("Trip", "A", "a@x", "B", "b@x", "C", "c@x");
    }

    @After
    public void tearDown() {
        InlineTaskExecutor.uninstall();
    }

    /**
     * Observing the LiveData inside value lets Room run the query, so this returns the stored list
     * and not null.
     */
    static List<Bill> bills() {
        return value(RepositoryProvider.instance.provideBills(context()).getBillsByGroup("Trip"));
    }

    /**
     * Null shares leave that member unchecked; rows 1 and 2 are B and C in the order the group was
     * written.
     */
    static AddBillViewModel form(String description, String amount, String bShare, String cShare) {
        AddBillViewModel form = new ViewModelFactory(context()).create(AddBillViewModel.class);
        // Without an active observer the members list would not load, and getValue below would
        // return null.
        form.getMembers().observeForever(members -> { });
        form.start("Trip", null);
        form.getDescription().setValue(description);
        form.getName().setValue(amount);
        List<BillMember> rows = form.getMembers().getValue();
        rows.get(1).setChecked(bShare != null);
        rows.get(1).setShare(bShare);
        rows.get(2).setChecked(cShare != null);
        rows.get(2).setShare(cShare);
        form.save();
        return form;
    }

    @Test
    public void aValidFormWritesTheBillAndOneDebtorPerChosenMember() {
        // Shares "12.5" and "7" are stored with two decimal places, as 12.50 and 7.00.
        AddBillViewModel form = form("Dinner", "30", "12.5", "7");
        assertEquals(Boolean.FALSE, form.isErrorVisible().getValue());
        Bill bill = bills().get(0);
        assertEquals("a@x", bill.getCreditorEmail());
        assertEquals("USD", bill.getCurrency());
        // Debtors are compared as sets, so the order the repository returns them in does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList(new Debtor(bill.getId(), "b@x", new BigDecimal("12.50")),
                new Debtor(bill.getId(), "c@x", new BigDecimal("7.00")))),
                new HashSet<>(value(RepositoryProvider.instance.provideBills(context()).getBillDetails(bill.getId())).getDebtors()));
        assertEquals(Boolean.TRUE, form.getCloseEvent().getValue().getContentIfNotHandled());
    }

    @Test
    public void eachMissingOrBadFieldSetsItsOwnErrorAndWritesNothing() {
        // The blank description fails while the amount passes, so only the description error is
        // set.
        AddBillViewModel form = form(" ", "30", "10", null);
        assertEquals(context().getString(R.string.enter_description), form.getDescriptionError().getValue());
        assertNull(form.getNameError().getValue());
        form = form("Dinner", "thirty", "10", null);
        assertEquals(context().getString(R.string.enter_amount), form.getNameError().getValue());
        assertNull(form.getDescriptionError().getValue());
        // A share that does not parse reports the same enter_amount text as a bad amount, but
        // through the general error text.
        form = form("Dinner", "30", "ten", null);
        assertEquals(Boolean.TRUE, form.isErrorVisible().getValue());
        assertEquals(context().getString(R.string.enter_amount), form.getErrorText().getValue().toString());
        form = form("Dinner", "30", null, null);
        assertEquals(context().getString(R.string.choose_debtors), form.getErrorText().getValue().toString());
        // Three of the four forms fail, so no bill may exist at the end.
        assertTrue(bills().isEmpty());
    }

    @Test
    public void anEditedBillIsSavedInPlace() {
        // The bill is stored before start, so the form loads its amount "30.00" and switches the
        // button to update.
        Bill bill = TestData.bill("Trip", 1000L, "Dinner", "30.00", "a@x", true, "b@x", "10");
        AddBillViewModel form = new ViewModelFactory(context()).create(AddBillViewModel.class);
        form.getMembers().observeForever(members -> { });
        form.start("Trip", bill.getId());
        assertEquals("30.00", form.getName().getValue());
        assertEquals(Integer.valueOf(R.string.update_bill), form.getSaveButtonText().getValue());
        // After this click the test expects the saved bill's creditor to be b@x and not a@x.
        form.onClick(null);
        form.getDescription().setValue("Lunch");
        form.save();
        // A single bill with the same id shows that the edit replaced the bill and did not add a
        // second one.
        assertEquals(1, bills().size());
        assertEquals("Lunch", bills().get(0).getDescription());
        assertEquals("b@x", bills().get(0).getCreditorEmail());
        assertEquals(bill.getId(), bills().get(0).getId());
    }

    @Test
    public void aBlankGroupNameSetsNameErrorAndWritesNothing() {
        AddEditGroupViewModel form = new ViewModelFactory(context()).create(AddEditGroupViewModel.class);
        form.getName().setValue("  ");
        form.save();
        assertEquals(context().getString(R.string.enter_name), form.getNameError().getValue());
        // The one group counted is "Trip" from setUp, so the blank name added nothing.
        assertEquals(1, value(RepositoryProvider.instance.provideGroups(context()).getGroups()).size());
    }

    @Test
    public void billsViewModelReportsEmptyForAGroupWithoutBills() {
        BillsViewModel bills = new ViewModelFactory(context()).create(BillsViewModel.class);
        bills.start("Trip");
        assertEquals(Boolean.TRUE, value(bills.getEmpty()));
    }
}
