/*
 * Tests creating a group with members through its forms, and the email check on the add-member
 * form. The group form asks for each member through a result request. The test runs
 * AddMemberActivity with that request's intent via addMember, then hands the screen's result code
 * and intent back to the form, as the system would. fields and collect gather every EditText of a
 * window in depth-first layout order, and the other test classes use them to fill forms by index.
 */
package app.groups;

import static app.testing.TestData.click;
import static app.testing.TestData.context;
import static app.testing.TestData.idle;
import static app.testing.TestData.texts;
import static app.testing.TestData.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.bills.Member;
import app.creategroup.AddMemberActivity;
import app.poc.GroupListTest;
import app.testing.InlineTaskExecutor;
import app.valtarix.xml.RepositoryProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import org.veltator.valtarix.R;

@RunWith(RobolectricTestRunner.class)
public class GroupFormTest {
    @Before
    public void setUp() {
        InlineTaskExecutor.install();
    }

    @After
    public void tearDown() {
        InlineTaskExecutor.uninstall();
    }

    /**
     * Builds the activity through resume and idles so its bindings are in place before any fields
     * are read.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Fills the add-member form and saves it; returns the screen.
     */
    static AddMemberActivity addMember(Intent intent, String name, String email) {
        AddMemberActivity screen = open(AddMemberActivity.class, intent);
        List<EditText> fields = fields(screen);
        fields.get(0).setText(name);
        fields.get(1).setText(email);
        // The add_member text is looked up only under the form's content frame.
        click(screen.findViewById(R.id.act_add_member_content_frame), context().getString(R.string.add_member));
        return screen;
    }

    public static List<EditText> fields(Activity activity) {
        List<EditText> fields = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), fields);
        return fields;
    }

    /**
     * The loop condition checks for ViewGroup on every pass, so a leaf view runs no iterations; an
     * EditText is added before its children are visited.
     */
    static void collect(android.view.View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), fields);
        }
    }

    @Test
    public void createAGroupWithTwoMembersFromTheLauncher() {
        Activity groups = GroupListTest.launch();
        click(groups.findViewById(android.R.id.content), context().getString(R.string.add_group));
        AddEditGroupActivity form = open(AddEditGroupActivity.class, shadowOf(groups).getNextStartedActivity());

        // Each member goes through the same round trip: a menu click, a result request, a filled
        // AddMemberActivity, and the result passed back to the form.
        for (String[] member : new String[][] {{"Ann", "ann@x"}, {"Bob", "bob@x"}}) {
            shadowOf(form).clickMenuItem(AddEditGroupActivity.MENU_ADD_MEMBER);
            ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
            AddMemberActivity screen = addMember(request.intent, member[0], member[1]);
            assertTrue(screen.isFinishing());
            // The screen's own result code and data are delivered for the original request, so the
            // form receives the member the screen returned.
            shadowOf(form).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            idle();
        }
        List<String> shown = texts(form.findViewById(R.id.act_edit_group_content_frame));
        assertTrue(shown.toString(), shown.contains("Ann") && shown.contains("bob@x"));
        // The group name is field 0; it is filled after the members are added and before saving.
        fields(form).get(0).setText("Trip");
        click(form.findViewById(R.id.act_edit_group_content_frame), context().getString(R.string.save));
        assertTrue(form.isFinishing());

        // The stored membership of Trip is compared as a set of members, and a fresh launch of the
        // group list must show the group.
        assertEquals(new HashSet<>(Arrays.asList(new Member("Ann", "ann@x"), new Member("Bob", "bob@x"))),
                new HashSet<>(value(RepositoryProvider.instance.provideGroupMembers(context()).getMembersByGroupName("Trip"))));
        assertTrue(texts(GroupListTest.launch().findViewById(android.R.id.content)).contains("Trip"));
    }

    @Test
    public void aBlankEmailShowsItsErrorAndAddsNobody() {
        // An email of one space must be rejected as empty: the error appears only on the email
        // field and the screen stays open.
        AddMemberActivity screen = addMember(new Intent(context(), AddMemberActivity.class), "Ann", " ");
        assertEquals(context().getString(R.string.enter_email), fields(screen).get(1).getError().toString());
        assertNull(fields(screen).get(0).getError());
        assertTrue(!screen.isFinishing());
    }
}
