/*
 * Checks the balances screen against three seeded bills among four members: each member's net
 * line, the lines per pair of members, the text colours and the credit/debt visibility flags of
 * the item view models. setUp seeds the database through TestData before any screen opens.
 * openBalances then opens the group through BillScreensTest.openGroup, so the balances are
 * computed from that seeded data. openBalances is public static so other tests can open the same
 * screen.
 */
package app.balances;

import static app.testing.TestData.context;
import static app.testing.TestData.find;
import static app.testing.TestData.idle;
import static app.testing.TestData.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.billlist.BillScreensTest;
import app.billlist.GroupActivity;
import app.databinding.BalancesItemBinding;
import app.testing.InlineTaskExecutor;
import app.testing.TestData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.veltator.valtarix.R;

@RunWith(RobolectricTestRunner.class)
public class BalancesScreenTest {
    @Before
    public void setUp() {
        InlineTaskExecutor.install();
        TestData.group("Trip", "A", "a@x", "B", "b@x", "C", "c@x", "D", "d@x");
        TestData.bill("Trip", 1000L, "Dinner", "30.00", "a@x", true, "b@x", "10", "c@x", "10");
        TestData.bill("Trip", 2000L, "Taxi", "12.00", "b@x", true, "a@x", "6");
        // The Void bill is passed with valid false, and the expected lines below leave its 50.00
        // out, so C's lines show only the 10 from Dinner.
        TestData.bill("Trip", 3000L, "Void", "50.00", "c@x", false, "a@x", "50");
    }

    @After
    public void tearDown() {
        InlineTaskExecutor.uninstall();
    }

    /**
     * Clicks the balances menu item on an opened group and idles the looper so the list is bound
     * before its content view is returned.
     */
    public static View openBalances() {
        Activity group = BillScreensTest.openGroup("Trip");
        shadowOf(group).clickMenuItem(GroupActivity.MENU_BALANCES);
        idle();
        return group.findViewById(android.R.id.content);
    }

    @Test
    public void eachMemberShowsTheirNetBalanceAndWhomTheyOweOrWhoOwesThem() {
        View screen = openBalances();
        String shown = String.join("\n", texts(screen));
        // Worked from the seeded bills: B owes A 10 and C owes A 10, while A owes B 6. A's net is
        // 10+10-6 = 14, and the A/B pair nets to 10-6 = 4. D takes part in no bill and comes out
        // settled.
        for (String line : new String[] {"A gets back 14.00 $", "A gets 4.00 $ from B", "A gets 10.00 $ from C",
                "B owes 4.00 $", "B owes A 4.00 $", "C owes 10.00 $", "C owes A 10.00 $", "D is settled up"}) {
            assertTrue(line + " in " + shown, shown.contains(line));
        }
        int get = ContextCompat.getColor(context(), R.color.colorGet);
        int owe = ContextCompat.getColor(context(), R.color.colorOwe);
        assertEquals(get, find(screen, "A gets back 14.00 $").getCurrentTextColor());
        assertEquals(owe, find(screen, "B owes 4.00 $").getCurrentTextColor());
        // A zero balance is drawn in the credit colour, not the debt colour.
        assertEquals(get, find(screen, "D is settled up").getCurrentTextColor());

        // The row's view model is reached through the data binding of the view that holds the text
        // view.
        MemberBalanceViewModel a = ((BalancesItemBinding) DataBindingUtil.getBinding((View) find(screen, "A gets back 14.00 $").getParent())).mViewModel;
        assertEquals(Integer.valueOf(View.VISIBLE), a.getCreditVisibility().getValue());
        assertEquals(Integer.valueOf(View.GONE), a.getDebtVisibility().getValue());
        MemberBalanceViewModel b = ((BalancesItemBinding) DataBindingUtil.getBinding((View) find(screen, "B owes 4.00 $").getParent())).mViewModel;
        assertEquals(Integer.valueOf(View.GONE), b.getCreditVisibility().getValue());
        assertEquals(Integer.valueOf(View.VISIBLE), b.getDebtVisibility().getValue());
    }
}
