/*
 * Round-trips a group through export and import, and checks that a document of another shape is
 * refused. importDocument stands in for the system file picker: it writes the text to a temp file,
 * launches the group list, clicks import and answers the pending result request with RESULT_OK and
 * the file's Uri. The export test captures the stored group before exporting. It then empties the
 * database by reinstalling InlineTaskExecutor, imports the exported text and compares the stored
 * data as sets.
 */
package app.billlist;

import static app.testing.TestData.context;
import static app.testing.TestData.idle;
import static app.testing.TestData.texts;
import static app.testing.TestData.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.bills.Bill;
import app.bills.GroupDetails;
import app.bills.Member;
import app.poc.GroupListTest;
import app.poc.GroupsActivity;
import app.testing.InlineTaskExecutor;
import app.testing.TestData;
import app.valtarix.xml.RepositoryProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import org.veltator.valtarix.R;

@RunWith(RobolectricTestRunner.class)
public class GroupTransferTest {
    @Before
    public void setUp() {
        InlineTaskExecutor.install();
    }

    @After
    public void tearDown() {
        InlineTaskExecutor.uninstall();
    }

    /**
     * Writes the text as UTF-8 bytes for the import to read back.
     */
    static Activity importDocument(String text) throws Exception {
        File file = File.createTempFile("group", ".xml");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Activity groups = GroupListTest.launch();
        shadowOf(groups).clickMenuItem(GroupsActivity.MENU_IMPORT);
        ShadowActivity.IntentForResult request = shadowOf(groups).getNextStartedActivityForResult();
        // Delivering the result to the pending request is what starts the import, and the idle
        // lets its writes and the list refresh finish.
        shadowOf(groups).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return groups;
    }

    @Test
    public void anExportedGroupImportsBackIntoAnEmptyDatabase() throws Exception {
        TestData.group("Trip", "Ann", "a@x", "Bob", "b@x");
        TestData.bill("Trip", 1000L, "Dinner", "30.00", "a@x", true, "b@x", "15");
        Bill taxi = TestData.bill("Trip", 2000L, "Taxi", "12.50", "b@x", false, "a@x", "6.25");
        // A second Bill carrying the taxi's id but the description Cab is saved, so the export
        // sees the stored row after that save.
        Bill cab = new Bill(taxi.getDateTime(), "Cab", taxi.getAmount(), taxi.getCurrency(), "b@x", "Trip", false);
        cab.setId(taxi.getId());
        RepositoryProvider.instance.provideBills(context()).saveBill(cab);
        idle();
        GroupDetails before = value(RepositoryProvider.instance.provideGroups(context()).getGroupDetails("Trip"));
        List<Member> members = value(RepositoryProvider.instance.provideGroupMembers(context()).getMembersByGroupName("Trip"));

        Activity group = BillScreensTest.openGroup("Trip");
        shadowOf(group).clickMenuItem(GroupActivity.MENU_EXPORT);
        // The export starts a chooser; the send intent is wrapped in its EXTRA_INTENT and carries
        // the XML as EXTRA_TEXT.
        Intent send = shadowOf(group).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String xml = send.getStringExtra(Intent.EXTRA_TEXT);

        // install() closes and deletes the database and clears the repository singletons, so the
        // import runs into an empty database, as the next line checks.
        InlineTaskExecutor.install();
        assertTrue(value(RepositoryProvider.instance.provideGroups(context()).getGroups()).isEmpty());
        Activity groups = importDocument(xml);
        GroupDetails after = value(RepositoryProvider.instance.provideGroups(context()).getGroupDetails("Trip"));
        assertEquals(before.getGroup(), after.getGroup());
        assertEquals(new HashSet<>(before.getMembers()), new HashSet<>(after.getMembers()));
        // Bills are compared as sets, so import order plays no part; the taxi bill stored with
        // valid false is included too.
        assertEquals(new HashSet<>(before.getBills()), new HashSet<>(after.getBills()));
        assertEquals(new HashSet<>(members),
                new HashSet<>(value(RepositoryProvider.instance.provideGroupMembers(context()).getMembersByGroupName("Trip"))));
        assertTrue(texts(groups.findViewById(android.R.id.content)).contains("Trip"));
    }

    @Test
    public void aDocumentThatIsNotAGroupStoresNothing() throws Exception {
        importDocument("<note><name>Trip</name></note>");
        // A well-formed XML document that is not a group ends in the import_failed toast and no
        // stored group.
        assertEquals(context().getString(R.string.import_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(value(RepositoryProvider.instance.provideGroups(context()).getGroups()).isEmpty());
    }
}
