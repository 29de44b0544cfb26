/*
 * Round-trips a group through XML under Robolectric. A two-member, two-bill group plus named
 * members is written with GroupXmlWriter, parsed back from its UTF-8 bytes with GroupXmlParser,
 * and then the name, memberships, bills, first bill id and members are compared. The triple's
 * third element is expected to be "1".
 */
package app.valtarix.xml;

import static org.junit.Assert.assertEquals;

import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.Group;
import app.bills.GroupDetails;
import app.bills.GroupMember;
import app.bills.Member;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupXmlTest {

    /**
     * Each bill gets a single debtor, and distinct times keep the two bills' dates apart.
     */
    static BillDetails bill(long time, String description, String amount, String payer, String debtor, String share) {
        Bill bill = new Bill(new Date(time), description, new BigDecimal(amount), "EUR", payer, "Trip", true);
        BillDetails details = new BillDetails();
        details.setBill(bill);
        details.setDebtors(Arrays.asList(new Debtor(bill.getId(), debtor, new BigDecimal(share))));
        return details;
    }

    @Test
    public void writtenGroupReadsBackEqual() throws Exception {
        GroupDetails group = new GroupDetails();
        group.setGroup(new Group("Trip"));
        group.setMembers(Arrays.asList(new GroupMember("Trip", "a@x"), new GroupMember("Trip", "b@x")));
        group.setBills(Arrays.asList(bill(1000L, "Dinner", "30.00", "a@x", "b@x", "15.00"),
                bill(2000L, "Taxi", "12.50", "b@x", "a@x", "6.25")));
        // Names exist only in this Member list, since GroupMember holds just the group name and
        // email, so both must be written to rebuild everything.
        List<Member> members = Arrays.asList(new Member("Ann", "a@x"), new Member("Bob", "b@x"));

        String xml = GroupXmlWriter.toXml(group, members);
        Triple<GroupDetails, List<Member>, String> read =
                GroupXmlParser.parseGroup(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

        assertEquals("Trip", read.getFirst().getGroup().getName());
        assertEquals(group.getMembers(), read.getFirst().getMembers());
        assertEquals(group.getBills(), read.getFirst().getBills());
        // The id is compared on its own so the test fails if the parsed bill carries a different
        // id, whatever Bill.equals includes.
        assertEquals(group.getBills().get(0).getBill().getId(), read.getFirst().getBills().get(0).getBill().getId());
        assertEquals(members, read.getSecond());
        assertEquals("1", read.getThird());
    }
}
