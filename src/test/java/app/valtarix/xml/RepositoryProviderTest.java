/*
 * Exercises the repositories from the shared RepositoryProvider singleton against the database.
 * Writes go through InlineTaskExecutor.onDiskIO, and reads come back through LiveData via value().
 * One test writes a group, members, memberships and a bill with debtors, reads them back, then
 * deletes the bill and checks that its details and debtors are gone. The other expects a
 * constraint failure for a debtor whose bill does not exist. setUp and tearDown install and remove
 * the inline executor around every test so that disk work and LiveData queries run synchronously.
 */
package app.valtarix.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;

import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.Group;
import app.bills.GroupDetails;
import app.bills.GroupMember;
import app.bills.Member;
import app.testing.InlineTaskExecutor;
import app.valtarix.xml.bills.repository.BillRepository;
import app.valtarix.xml.bills.repository.GroupMemberRepository;
import app.valtarix.xml.bills.repository.GroupRepository;
import app.valtarix.xml.bills.repository.MemberRepository;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.veltator.valtarix.data.local.ValtaRixDatabase;

@RunWith(RobolectricTestRunner.class)
public class RepositoryProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A single shared instance, so the database it hands out is shared by both tests.
     */
    private final RepositoryProvider provider = RepositoryProvider.instance;

    @Before
    public void setUp() {
        InlineTaskExecutor.install();
    }

    @After
    public void tearDown() {
        InlineTaskExecutor.uninstall();
    }

    /**
     * Returns whatever the observer received before observeForever returned, which depends on the
     * inline executor having already run the query; if nothing was delivered yet, the result is
     * null.
     */
    private static <T> T value(LiveData<T> liveData) {
        AtomicReference<T> value = new AtomicReference<>();
        liveData.observeForever(value::set);
        return value.get();
    }

    @Test
    public void writesReadsAndDeletesGroupWithBill() {
        // The provider's method names do not match the repositories they return.
        GroupRepository groups = provider.provideGroups(context);
        MemberRepository members = provider.provideMembers(context);
        GroupMemberRepository groupMembers = provider.provideGroupMembers(context);
        BillRepository bills = provider.provideBills(context);
        Member ann = new Member("Ann", "ann@example.org");
        Member bob = new Member("Bob", "bob@example.org");
        Bill bill = new Bill(new Date(1000L), "Lunch", new BigDecimal("30.00"), "EUR", ann.getEmail(), "Trip", true);
        BillDetails details = new BillDetails();
        details.setBill(bill);
        details.setDebtors(Arrays.asList(new Debtor(bill.getId(), ann.getEmail(), new BigDecimal("15.00")),
                new Debtor(bill.getId(), bob.getEmail(), new BigDecimal("15.00"))));
        // The group is added before the memberships that name it, and addBillDebtors receives the
        // whole BillDetails, the bill together with both debtors.
        InlineTaskExecutor.onDiskIO(() -> {
            groups.addGroup(new Group("Trip"));
            for (Member member : Arrays.asList(ann, bob)) {
                members.addMember(member);
                groupMembers.addGroupMember(new GroupMember("Trip", member.getEmail()));
            }
            provider.provideDebtors(context).addBillDebtors(details);
        });

        // Members are compared as sets because the query's row order is not asserted.
        GroupDetails group = value(groups.getGroupDetails("Trip"));
        assertEquals(new Group("Trip"), group.getGroup());
        assertEquals(new HashSet<>(Arrays.asList(new GroupMember("Trip", ann.getEmail()), new GroupMember("Trip", bob.getEmail()))),
                new HashSet<>(group.getMembers()));
        assertEquals(Collections.singletonList(details), group.getBills());
        // getMembersByGroupName yields full Member objects, names included, for the group's
        // memberships.
        assertEquals(new HashSet<>(Arrays.asList(ann, bob)), new HashSet<>(value(groupMembers.getMembersByGroupName("Trip"))));
        assertEquals(details, value(bills.getBillDetails(bill.getId())));

        // After deletion, the details query yields null, the group lists no bills and the debtor
        // DAO returns an empty list for that bill id.
        InlineTaskExecutor.onDiskIO(() -> bills.deleteBill(bill));
        assertNull(value(bills.getBillDetails(bill.getId())));
        assertTrue(value(groups.getGroupDetails("Trip")).getBills().isEmpty());
        assertTrue(value(ValtaRixDatabase.instance.getDebtorDao().getDebtors(bill.getId())).isEmpty());
    }

    @Test
    public void refusesDebtorOfMissingBill() {
        MemberRepository members = provider.provideMembers(context);
        InlineTaskExecutor.onDiskIO(() -> members.addMember(new Member("Ann", "ann@example.org")));
        // Ann is inserted first so that the debtor's member row exists and the bill id "missing"
        // is what lacks a row; the exception escapes because onDiskIO runs inline on the test
        // thread.
        assertThrows(SQLiteConstraintException.class, () -> InlineTaskExecutor.onDiskIO(() ->
                ValtaRixDatabase.instance.getDebtorDao().insert(new Debtor("missing", "ann@example.org", BigDecimal.ONE))));
    }
}
