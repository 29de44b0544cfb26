/*
 * Checks that the launcher activity lists stored groups with their member and bill counts, and
 * that tapping a group starts the group screen for it. launch is the shared entry point other
 * tests use to open the group list.
 */
package app.poc;

import static app.testing.TestData.click;
import static app.testing.TestData.context;
import static app.testing.TestData.idle;
import static app.testing.TestData.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.billlist.GroupActivity;
import app.testing.InlineTaskExecutor;
import app.testing.TestData;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupListTest {
    @Before
    public void setUp() {
        InlineTaskExecutor.install();
    }

    @After
    public void tearDown() {
        InlineTaskExecutor.uninstall();
    }

    /**
     * Starts the launcher as the system does.
     */
    public static Activity launch() {
        // The intent comes from the package manager's launch intent, so the activity starts with
        // the intent the system would give it.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage("org.veltator.valtarix");
        Activity activity = Robolectric.buildActivity(GroupsActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    @Test
    public void launcherShowsTheGroupsAndATapOpensOne() {
        TestData.group("Trip", "Ann", "a@x", "Bob", "b@x");
        TestData.group("Home", "Cid", "c@x");
        Activity activity = launch();
        List<String> texts = texts(activity.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.contains("Trip") && texts.contains("Home"));
        // Trip has two members and no bills in this seed.
        assertTrue(texts.contains("2 members, 0 bills"));

        click(activity.findViewById(android.R.id.content), "Trip");
        // The tap only records the started intent, so its component and group extra are checked
        // without starting the activity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Trip", opened.getStringExtra(GroupActivity.EXTRA_GROUP));
    }
}
