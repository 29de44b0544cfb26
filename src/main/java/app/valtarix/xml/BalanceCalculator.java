package app.valtarix.xml;

import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.GroupDetails;
import app.bills.GroupMember;
import app.bills.Member;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceCalculator {

    /**
     * UP rounds away from zero: at two decimals 2.341 becomes 2.35 and -2.341 becomes -2.35.
     */
    public static final RoundingMode ROUNDING_MODE = RoundingMode.UP;
    /**
     * 34 significant digits, rounded UP; used for the subtraction in netBalances.
     */
    public static final MathContext MATH_CONTEXT = new MathContext(34, ROUNDING_MODE);

    /**
     * Using the supplied maps of who you owe and who owes you, calculate the net balances
     * @param oweMap those that you owe currently
     * @param getMap those that owe you currently
     * @return a net balance map consisting of two nets: one of who you owe net and one of who owes
     * you net, having removed from both those balances you are in common.
     */
    public static Pair<HashMap<String, BigDecimal>, HashMap<String, BigDecimal>> netBalances(HashMap<String, BigDecimal> oweMap, HashMap<String, BigDecimal> getMap) {
        // Example: owe {A: 10, B: 3} and get {A: 4, B: 5, C: 2} give owe {A: 6} and get {B: 2, C:
        // 2}. Equal amounts drop the person from both results. Neither input map is changed.
        HashMap< String, BigDecimal > oweMapNet = new HashMap< String, BigDecimal >();
        HashMap< String, BigDecimal > getMapNet = new HashMap< String, BigDecimal >();
        /// Remove common entries
        for (Map.Entry< String, BigDecimal > entryOwe : oweMap.entrySet()) {
            if (getMap.containsKey(entryOwe.getKey())) {
                // Contains both. Keep only the difference of the two amounts
                BigDecimal getAmount = getMap.get(entryOwe.getKey());
                // Rounding here only touches results longer than 34 digits.
                BigDecimal res = entryOwe.getValue().subtract(getAmount, getMathContext());
                if (res.compareTo(BigDecimal.ZERO) > 0) {
                    oweMapNet.put(entryOwe.getKey(), res);          // We owe
                } else if (res.compareTo(BigDecimal.ZERO) < 0) {
                    getMapNet.put(entryOwe.getKey(), res.abs());    // We are owed
                }
            } else {
                // Contains that of which only we owe
                oweMapNet.put(entryOwe.getKey(), entryOwe.getValue());
            }
        }
        // Keys missing from oweMap are copied unchanged.
        for (Map.Entry< String, BigDecimal > entryGet : getMap.entrySet()) {
            // Entries in both maps were already netted above, so add anything only
            // the other party owes.
            if (!oweMap.containsKey(entryGet.getKey())) {
                getMapNet.put(entryGet.getKey(), entryGet.getValue());
            }
        }

        return new Pair<>(oweMapNet, getMapNet);
    }

    /**
     * Iterate a list of debtors till an entry with a given email address is found. If no entry is
     * found, null will be returned.
     * @param email to find
     * @param debtors to traverse
     * @return found debtor or null if no debtor matches.
     */
    public static Debtor findEntry(String email, List<Debtor> debtors) {
        // First match wins. Emails are compared null-safely, so a null email matches a debtor
        // whose email is null. An empty list gives null.
        Iterator<Debtor> it = debtors.iterator();

        Debtor res = null;
        while (it.hasNext()) {
            Debtor next = it.next();
            if (Intrinsics.areEqual(next.getMemberEmail(),email)) {
                res = next;
                break;
            }
        }

        return res;
    }

    /**
     * Format a number as a string currency amount
     *
     * @param num the number to convert
     * @return a string representation of the number with two decimal places
     */
    public static String formatAmount(BigDecimal num) {
        // Always two decimals: 5 gives "5.00" and 1.001 gives "1.01", because rounding is UP.
        return num.setScale(2, getRoundingMode()).toString();
    }

    public static RoundingMode getRoundingMode() {
        return ROUNDING_MODE;
    }

    public static MathContext getMathContext() {
        return MATH_CONTEXT;
    }

    /**
     * Calculate an Object that describes who owes the member within the scope of the members
     * group in which they are in. Debtors of the bills paid by the member, key-values.
     * @param member for which you want to calculate what is <i>owed</i> to them
     * @param group to which you wish to restrict the analysis (i.e. ignore entries in other groups)
     * @return a HashMap with who in the group currently owes the member and their currency
     * denominated amount.
     */
    public static HashMap<String, BigDecimal> calculateOwed(Member member, GroupDetails group) {
        HashMap<String, BigDecimal> getMap = new HashMap<String, BigDecimal>();
        // A member not listed in the group, matched as (group name, email), gets an empty map.
        if (!group.getMembers().contains(new GroupMember(group.getGroup().getName(), member.getEmail())))
            return getMap;
        // The bills paid by member
        Iterable bills = group.getBills();
        Collection paidBills = new ArrayList();
        Iterator billIterator = bills.iterator();
        while (billIterator.hasNext()) {
            Object element = billIterator.next();
            BillDetails it = (BillDetails) element;
            // Only valid bills paid by the member count.
            if (Intrinsics.areEqual(it.getBill().getCreditorEmail(), member.getEmail()) && it.getBill().isValid()) {
                paidBills.add(element);
            }
        }

        Iterator paidBillIterator = paidBills.iterator();

        while (paidBillIterator.hasNext()) {
            Iterable debtors = ((BillDetails) paidBillIterator.next()).getDebtors();
            Collection otherDebtors = new ArrayList();
            Iterator debtorIterator = debtors.iterator();

            // Every debtor of the bill except the member
            while (debtorIterator.hasNext()) {
                Object element = debtorIterator.next();
                Debtor it = (Debtor) element;
                // The member's own share of a bill they paid is not owed to them.
                if (!Intrinsics.areEqual(it.getMemberEmail(), member.getEmail())) {
                    otherDebtors.add(element);
                }
            }

            debtorIterator = otherDebtors.iterator();

            while (debtorIterator.hasNext()) {
                Debtor debtor = (Debtor) debtorIterator.next();
                String email = debtor.getMemberEmail();
                BigDecimal current = getMap.get(debtor.getMemberEmail());
                BigDecimal sum;
                if (current != null) {
                    BigDecimal added = current.add(debtor.getAmount());
                    if (added != null)
                        sum = added;
                    else
                        sum = debtor.getAmount();
                } else {
                    sum = debtor.getAmount();
                }

                // Amounts add up per debtor email across bills: B owing 5 on one bill and 3 on
                // another gives B: 8.
                getMap.put(email, sum);
            }
        }

        return getMap;
    }

    /**
     * Calculate the total amount owed to the member in the scope of the members group in which
     * they are in.
     * @param member to calculate for
     * @param group to which you wish to restrict the analysis (i.e. ignore entries in other groups)
     * @return the total amount the member is owed within the given group.
     */
    public static BigDecimal totalOwed(Member member, GroupDetails group) {
        // An empty map gives zero. The sum is exact because no MathContext is used.
        BigDecimal total = BigDecimal.ZERO;
        Map<String,BigDecimal> owed = calculateOwed(member, group);
        for (Map.Entry<String, BigDecimal> entry : owed.entrySet()){
            total = total.add(entry.getValue());
        }
        return total;
    }

    /**
     * Calculate an Object that describes who the member owes within the scope of the members
     * group in which they are in. Payers of the bills the member is a debtor of, key-values.
     * @param member for which you want to calculate what they <i>owe</i>
     * @param group to which you wish to restrict the analysis (i.e. ignore entries in other groups)
     * @return a HashMap with who in the group is owed currently by the member and their currency
     * denominated amount.
     */
    public static HashMap<String, BigDecimal> calculateOwes(Member member, GroupDetails group) {
        HashMap<String, BigDecimal> oweMap = new HashMap<String, BigDecimal>();
        // A member not listed in the group gets an empty map.
        if (!group.getMembers().contains(new GroupMember(group.getGroup().getName(), member.getEmail())))
            return oweMap;
        // The list of bills of interest, i.e. bills paid by other members
        Iterable bills = group.getBills();
        Collection otherBills = new ArrayList();
        Iterator billIterator = bills.iterator();

        while(billIterator.hasNext()) {
            Object element = billIterator.next();
            BillDetails it = (BillDetails)element;
            // Only valid bills paid by someone else count.
            if (!Intrinsics.areEqual(it.getBill().getCreditorEmail(), member.getEmail()) && it.getBill().isValid()) {
                otherBills.add(element);
            }
        }

        // Process the bills
        billIterator = otherBills.iterator();

        while(billIterator.hasNext()) {
            BillDetails bill = (BillDetails)billIterator.next();
            List<Debtor> debtors = bill.getDebtors();
            // Only the member's first debtor entry in a bill counts. Bills without the member are
            // skipped.
            Debtor entry = findEntry(member.getEmail(), debtors);
            if (entry != null) {
                String payerEmail = bill.getBill().getCreditorEmail();
                BigDecimal current = oweMap.get(bill.getBill().getCreditorEmail());
                BigDecimal sum;
                if (current != null) {
                    BigDecimal added = current.add(entry.getAmount());
                    if (added != null) {
                        sum = added;
                    } else {
                        sum = entry.getAmount();
                    }
                } else {
                    sum = entry.getAmount();
                }

                // Amounts add up per payer email: owing A 4 on one bill and 6 on another gives A:
                // 10.
                oweMap.put(payerEmail, sum);
            }
        }

        return oweMap;
    }

    /**
     * Calculate the total amount the member owes in the scope of the members group in which they
     * are in.
     * @param member to calculate for
     * @param group to which you wish to restrict the analysis (i.e. ignore entries in other groups)
     * @return the total amount the member owes within the given group.
     */
    public static BigDecimal totalOwes(Member member, GroupDetails group) {
        // An empty map gives zero. The sum is exact because no MathContext is used.
        BigDecimal total = BigDecimal.ZERO;
        Map<String,BigDecimal> owes = calculateOwes(member, group);
        for (Map.Entry<String, BigDecimal> entry : owes.entrySet()){
            total = total.add(entry.getValue());
        }
        return total;
    }

}
