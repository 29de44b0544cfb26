/*
 * Tests balance calculation on a three-member group that every test rebuilds fresh through
 * group(), so no test shares mutable state. The bill helper turns flat email and share pairs into
 * debtors. The tests check who owes whom per member, the totals, how netBalances cancels opposing
 * debts, what a member outside the group gets, and how amounts are formatted.
 */
package app.valtarix.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.Group;
import app.bills.GroupDetails;
import app.bills.GroupMember;
import app.bills.Member;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.junit.Test;

public class BalanceCalculatorTest {
    static final Member A = new Member("A", "a@x");
    static final Member B = new Member("B", "b@x");
    static final Member C = new Member("C", "c@x");

    /**
     * The debts varargs alternate email and share, so "a@x", "6", "b@x", "6" yields two debtors;
     * an odd trailing element is dropped by the integer division. Every bill totals TEN in group
     * "Trip" whatever the shares sum to.
     */
    static BillDetails bill(String description, String payer, boolean valid, String... debts) {
        Bill bill = new Bill(new Date(1000L), description, BigDecimal.TEN, "EUR", payer, "Trip", valid);
        Debtor[] debtors = new Debtor[debts.length / 2];
        for (int i = 0; i < debtors.length; i++) {
            debtors[i] = new Debtor(bill.getId(), debts[2 * i], new BigDecimal(debts[2 * i + 1]));
        }
        BillDetails details = new BillDetails();
        details.setBill(bill);
        details.setDebtors(Arrays.asList(debtors));
        return details;
    }

    static GroupDetails group() {
        GroupDetails group = new GroupDetails();
        group.setGroup(new Group("Trip"));
        group.setMembers(Arrays.asList(new GroupMember("Trip", "a@x"), new GroupMember("Trip", "b@x"),
                new GroupMember("Trip", "c@x")));
        // A paid 30 shared by all; B paid 12 shared with A; an invalid bill is ignored.
        group.setBills(Arrays.asList(
                bill("Dinner", "a@x", true, "a@x", "10", "b@x", "10", "c@x", "10"),
                bill("Taxi", "b@x", true, "a@x", "6", "b@x", "6"),
                bill("Void", "c@x", false, "a@x", "50")));
        return group;
    }

    @Test
    public void whoOwesWhomAcrossBills() {
        GroupDetails group = group();
        // A paid Dinner, so B and C each owe A 10. A's own share does not appear, and the void
        // bill (valid false) adds nothing, hence exactly two entries.
        HashMap<String, BigDecimal> owedToA = BalanceCalculator.calculateOwed(A, group);
        assertEquals(new BigDecimal("10"), owedToA.get("b@x"));
        assertEquals(new BigDecimal("10"), owedToA.get("c@x"));
        assertEquals(2, owedToA.size());
        // A owes only B's Taxi share of 6; the invalid bill's 50 that A would owe C is absent.
        HashMap<String, BigDecimal> owedByA = BalanceCalculator.calculateOwes(A, group);
        assertEquals(1, owedByA.size());
        assertEquals(new BigDecimal("6"), owedByA.get("b@x"));
        // 10 from B plus 10 from C gives 20.
        assertEquals(new BigDecimal("20"), BalanceCalculator.totalOwed(A, group));
        assertEquals(new BigDecimal("6"), BalanceCalculator.totalOwes(A, group));
        // C owes A 10 from Dinner, and the invalid bill C paid does not offset it.
        assertEquals(new BigDecimal("10"), BalanceCalculator.totalOwes(C, group));
    }

    @Test
    public void netBalancesCancelsCommonDebts() {
        GroupDetails group = group();
        // B owes A 10 from Dinner and A owes B 6 from Taxi, so netting leaves B owing A 4 and
        // nothing owed to B.
        Pair<HashMap<String, BigDecimal>, HashMap<String, BigDecimal>> net = BalanceCalculator.netBalances(
                BalanceCalculator.calculateOwes(B, group), BalanceCalculator.calculateOwed(B, group));
        assertEquals(new BigDecimal("4"), net.getFirst().get("a@x"));
        assertEquals(1, net.getFirst().size());
        assertTrue(net.getSecond().isEmpty());

        // Here x is 5 on one side and 5.00 on the other, and the test expects them to cancel, so
        // netting treats equal values of different scale as equal; y, present only on the
        // receiving side, passes through unchanged.
        Map<String, BigDecimal> owe = new HashMap<>();
        owe.put("x", new BigDecimal("5"));
        Map<String, BigDecimal> get = new HashMap<>();
        get.put("x", new BigDecimal("5.00"));
        get.put("y", new BigDecimal("2"));
        net = BalanceCalculator.netBalances((HashMap<String, BigDecimal>) owe, (HashMap<String, BigDecimal>) get);
        assertTrue(net.getFirst().isEmpty());
        assertEquals(1, net.getSecond().size());
        assertEquals(new BigDecimal("2"), net.getSecond().get("y"));
    }

    @Test
    public void memberOutsideTheGroupGetsEmptyMaps() {
        Member stranger = new Member("D", "d@x");
        assertTrue(BalanceCalculator.calculateOwed(stranger, group()).isEmpty());
        assertTrue(BalanceCalculator.calculateOwes(stranger, group()).isEmpty());
        // 2.341 is expected as "2.35", so formatting rounds up at the second decimal rather than
        // to the nearest value.
        assertEquals("2.35", BalanceCalculator.formatAmount(new BigDecimal("2.341")));
    }
}
