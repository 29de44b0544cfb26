/*
 * Pairs a bill with its debtors; both are set by the setters or by direct field assignment, and
 * each getter throws while its field is still null. Equality needs equal bills and debtor lists
 * that each contain all of the other's elements, ignoring order and repeat counts. hashCode
 * matches this by hashing the debtors as a set.
 */
package app.bills;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;

public final class BillDetails {
    /**
     * BillDaoImpl leaves this null when the queried row is entirely NULL; getBill then throws.
     */
    public Bill bill;

    /**
     * BillDaoImpl fills this from loadDebtors; an empty list means the bill had no debtor rows.
     */
    public List<Debtor> debtors;

    public final Bill getBill() {
        Bill bill = this.bill;
        if(bill == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bill");
            throw null;
        }

        return bill;
    }

    public final void setBill(Bill bill) {
        Intrinsics.checkParameterIsNotNull(bill, "<set-?>");
        this.bill = bill;
    }

    public final List<Debtor> getDebtors() {
        List<Debtor> debtors = this.debtors;
        if(debtors == null) {
            Intrinsics.throwUninitializedPropertyAccessException("debtors");
            throw null;
        }

        return debtors;
    }

    public final void setDebtors(List<Debtor> debtors) {
        Intrinsics.checkParameterIsNotNull(debtors, "<set-?>");
        this.debtors = debtors;
    }

    /**
     * Throws instead of returning false when either side's bill or debtors is unset. For example,
     * the debtor lists [a, a, b] and [b, a] count as equal, since each list contains every element
     * of the other.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof BillDetails) {
            Bill thisBill = this.bill;
            if(thisBill == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bill");
                throw null;
            }
            BillDetails other = (BillDetails) obj;
            Bill otherBill = other.bill;
            if(otherBill == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bill");
                throw null;
            }
            if(!Intrinsics.areEqual(thisBill, otherBill)) {
                return false;
            } else {
                List<Debtor> ownDebtors = this.debtors;
                if(ownDebtors == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("debtors");
                    throw null;
                }
                for (Debtor debtor : ownDebtors) {
                    List<Debtor> otherDebtors = other.debtors;
                    if(otherDebtors == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("debtors");
                        throw null;
                    }
                    if(!otherDebtors.contains(debtor))
                        return false;
                }

                List<Debtor> others = other.debtors;
                if(others == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("debtors");
                    throw null;
                }
                for (Debtor debtor : others) {
                    List<Debtor> thisDebtors = debtors;
                    if(thisDebtors == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("debtors");
                        throw null;
                    }
                    if(!thisDebtors.contains(debtor))
                        return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        Bill bill = this.bill;
        if(bill == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bill");
            throw null;
        }

        int result = bill.hashCode() * 31;

        List<Debtor> debtors = this.debtors;
        if(debtors == null) {
            Intrinsics.throwUninitializedPropertyAccessException("debtors");
            throw null;
        }

        // Hashing a HashSet copy drops order and repeats, so the lists [a, a, b] and [b, a] get
        // the same hash, as equals requires.
        return result + new HashSet<>(debtors).hashCode();
    }
}
