/*
 * Tests that a currency picked on the currency screen is stored in the default shared preferences,
 * and that an open balances screen follows later changes. setUp makes RxJava's io scheduler a
 * trampoline so io work runs on the calling thread. tearDown resets the plugins along with the
 * executor.
 */
package app.prefs;

import static app.testing.TestData.context;
import static app.testing.TestData.idle;
import static app.testing.TestData.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import app.billlist.GroupActivity;
import app.poc.GroupListTest;
import app.poc.GroupsActivity;
import app.testing.InlineTaskExecutor;
import app.testing.TestData;
import app.util.CurrencyUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Currency;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CurrencyScreenTest {
    @Before
    public void setUp() {
        InlineTaskExecutor.install();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        TestData.group("Trip", "A", "a@x", "B", "b@x");
        TestData.bill("Trip", 1000L, "Dinner", "30.00", "a@x", true, "b@x", "15");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        InlineTaskExecutor.uninstall();
    }

    /**
     * The list is the first child of the content view. The clicked position is the currency's
     * index in the screen's own currencies list, and the row view comes from the adapter so the
     * click carries a real view.
     */
    static void choose(Intent intent, String code) {
        CurrencyActivity screen = Robolectric.buildActivity(CurrencyActivity.class, intent).setup().get();
        idle();
        ListView list = (ListView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        int position = screen.currencies.indexOf(Currency.getInstance(code));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // A pick closes the screen, and the idle lets preference listeners update other screens
        // before the caller checks them.
        assertTrue(screen.isFinishing());
        idle();
    }

    @Test
    public void chosenCurrencyIsStoredAndFollowedByTheOpenBalances() throws Exception {
        Activity groups = GroupListTest.launch();
        shadowOf(groups).clickMenuItem(GroupsActivity.MENU_CURRENCY);
        choose(shadowOf(groups).getNextStartedActivity(), "EUR");
        assertEquals("EUR", PreferenceManager.getDefaultSharedPreferences(context()).getString(CurrencyUtils.KEY_CURRENCY, null));

        ActivityController<GroupActivity> group = Robolectric.buildActivity(GroupActivity.class,
                new Intent(context(), GroupActivity.class).putExtra(GroupActivity.EXTRA_GROUP, "Trip")).setup();
        shadowOf(group.get()).clickMenuItem(GroupActivity.MENU_BALANCES);
        idle();
        View balances = group.get().findViewById(android.R.id.content);
        // From the seed, A paid 30.00 and B owes 15, so A gets back 15.00, shown with the euro
        // sign.
        assertTrue(texts(balances).toString(), texts(balances).contains("A gets back 15.00 €"));
        // A second pick from a new currency screen, made while the balances are still open,
        // changes the shown symbol without reopening them.
        choose(new Intent(context(), CurrencyActivity.class), "GBP");
        assertTrue(texts(balances).toString(), texts(balances).contains("A gets back 15.00 £"));

        // Closing the balances stops following the preference.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context());
        // Reads the preference object's mListeners map by reflection to see which change listeners
        // are registered.
        Field listeners = preferences.getClass().getDeclaredField("mListeners");
        listeners.setAccessible(true);
        assertFalse(((Map<?, ?>) listeners.get(preferences)).isEmpty());
        group.pause().stop().destroy();
        // After destroy the map is empty, so the balances screen's listener is removed along with
        // the screen.
        assertTrue(((Map<?, ?>) listeners.get(preferences)).isEmpty());
    }
}
