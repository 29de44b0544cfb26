/*
 * Drives the bill list, the add/edit bill form and the bill detail through Robolectric against a
 * group of three members seeded in setUp. Each test builds activities with setup() and then idles
 * the main looper so that bound data appears. A test reads the repository directly to check what a
 * save wrote. openGroup is shared: BalancesScreenTest and GroupTransferTest open the group screen
 * through it.
 */
package app.billlist;

import static app.testing.TestData.click;
import static app.testing.TestData.context;
import static app.testing.TestData.idle;
import static app.testing.TestData.texts;
import static app.testing.TestData.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.addbill.AddEditBillActivity;
import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.databinding.MemberItemBindingImpl;
import app.groups.GroupFormTest;
import app.testing.InlineTaskExecutor;
import app.testing.TestData;
import app.valtarix.xml.RepositoryProvider;
import app.valtarix.xml.bills.repository.BillRepository;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.veltator.valtarix.R;

@RunWith(RobolectricTestRunner.class)
public class BillScreensTest {
    @Before
    public void setUp() {
        InlineTaskExecutor.install();
        TestData.group("Trip", "A", "a@x", "B", "b@x", "C", "c@x");
    }

    @After
    public void tearDown() {
        InlineTaskExecutor.uninstall();
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle afterwards lets
     * the group's LiveData deliver the bill list before a test reads texts.
     */
    public static Activity openGroup(String name) {
        Activity activity = Robolectric.buildActivity(GroupActivity.class,
                new Intent(context(), GroupActivity.class).putExtra(GroupActivity.EXTRA_GROUP, name)).setup().get();
        idle();
        return activity;
    }

    /**
     * Reads the same bill repository the screens write to, so a test can check stored rows without
     * going through the UI.
     */
    static BillRepository bills() {
        return RepositoryProvider.instance.provideBills(context());
    }

    @Test
    public void addABillPaidByAWithBAndCAsDebtors() {
        Activity group = openGroup("Trip");
        // A freshly seeded group has no bills, so the empty-list text is shown.
        assertTrue(texts(group.findViewById(android.R.id.content)).contains(context().getString(R.string.no_bills)));
        click(group.findViewById(android.R.id.content), context().getString(R.string.add_bill));
        // The add-bill click only records a started intent; building the form from that intent
        // runs it with the extras the group screen passed.
        Activity form = Robolectric.buildActivity(AddEditBillActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        idle();
        // The payer row is found by its email text, and its binding shows A as payer with the name
        // as title and the email as subtitle.
        MemberItemBindingImpl payer = (MemberItemBindingImpl) DataBindingUtil.getBinding((View) TestData.find(form.getWindow().getDecorView(), "a@x").getParent());
        assertEquals("A", payer.titleView.getText().toString());
        assertEquals("a@x", payer.subtitleView.getText().toString());
        // Fields are taken in layout order: 0 is the description and 1 the amount. After B and C
        // are clicked, the fields at 3 and 4 take the shares that are stored as their debtor
        // amounts.
        List<EditText> fields = GroupFormTest.fields(form);
        fields.get(0).setText("Dinner");
        fields.get(1).setText("30.00");
        click(form.getWindow().getDecorView(), "B");
        click(form.getWindow().getDecorView(), "C");
        fields.get(3).setText("10");
        fields.get(4).setText("10");
        click(form.getWindow().getDecorView(), context().getString(R.string.save_bill));
        // A successful save finishes the form.
        assertTrue(form.isFinishing());

        List<Bill> stored = value(bills().getBillsByGroup("Trip"));
        assertEquals(1, stored.size());
        assertEquals("Dinner", stored.get(0).getDescription());
        assertEquals(new BigDecimal("30.00"), stored.get(0).getAmount());
        assertEquals("a@x", stored.get(0).getCreditorEmail());
        String id = stored.get(0).getId();
        // Debtors are compared as sets, so the order the repository returns them in plays no part.
        assertEquals(new HashSet<>(Arrays.asList(new Debtor(id, "b@x", new BigDecimal("10.00")), new Debtor(id, "c@x", new BigDecimal("10.00")))),
                new HashSet<>(value(bills().getBillDetails(id)).getDebtors()));
        // Idling lets the group screen's observed bill list refresh so the new bill shows.
        idle();
        assertTrue(texts(group.findViewById(android.R.id.content)).contains("Dinner"));
    }

    @Test
    public void savingWithoutDescriptionOrAmountShowsTheirErrorsAndWritesNothing() {
        // The form is started directly with only the group extra. B is chosen before saving while
        // the description and amount stay empty.
        Activity form = Robolectric.buildActivity(AddEditBillActivity.class,
                new Intent(context(), AddEditBillActivity.class).putExtra(GroupActivity.EXTRA_GROUP, "Trip")).setup().get();
        idle();
        click(form.getWindow().getDecorView(), "B");
        click(form.getWindow().getDecorView(), context().getString(R.string.save_bill));
        List<EditText> fields = GroupFormTest.fields(form);
        assertEquals(context().getString(R.string.enter_description), fields.get(0).getError().toString());
        assertEquals(context().getString(R.string.enter_amount), fields.get(1).getError().toString());
        // The form stays open and nothing reaches the repository when these fields fail.
        assertFalse(form.isFinishing());
        assertTrue(value(bills().getBillsByGroup("Trip")).isEmpty());
    }

    @Test
    public void aTappedBillShowsItsDetailAndAnEditKeepsItsDate() {
        // The returned bill is kept so its date can be formatted below in the same way the detail
        // line shows it.
        Bill bill = TestData.bill("Trip", 1000L, "Dinner", "30.00", "a@x", true, "b@x", "10", "c@x", "10");
        Activity group = openGroup("Trip");
        click(group.findViewById(android.R.id.content), "Dinner");
        List<String> shown = texts(group.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("Dinner") && shown.contains("30.00 $"));
        // The date is formatted with the default DateFormat date instance.
        assertTrue(shown.toString(), shown.contains("Paid by A on " + DateFormat.getDateInstance().format(bill.getDateTime())));
        assertTrue(shown.toString(), shown.contains("A paid 30.00 $"));
        // Both debtor lines sit in one text view, joined by a newline, B before C.
        assertTrue(shown.toString(), shown.contains("B borrowed 10.00 $\nC borrowed 10.00 $"));

        // The detail's title Dinner sits directly in the toolbar, so its parent is the toolbar
        // whose first menu item starts the edit form.
        Toolbar toolbar = (Toolbar) TestData.find(group.findViewById(android.R.id.content), "Dinner").getParent();
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Activity form = Robolectric.buildActivity(AddEditBillActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        idle();
        // Only the amount changes, to 36; the date line is checked again below to show the update
        // kept the bill's original date.
        GroupFormTest.fields(form).get(1).setText("36");
        click(form.getWindow().getDecorView(), context().getString(R.string.update_bill));
        assertTrue(form.isFinishing());
        idle();
        shown = texts(group.findViewById(android.R.id.content));
        // The amount 36 is shown with two decimals as 36.00 $.
        assertTrue(shown.toString(), shown.contains("36.00 $"));
        assertTrue(shown.toString(), shown.contains("Paid by A on " + DateFormat.getDateInstance().format(bill.getDateTime())));
    }
}
