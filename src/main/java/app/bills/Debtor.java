/*
 * Holds one member's share of a bill: the bill id, the member's email and the amount, all of which
 * the constructor requires to be non-null. Equality and hashing cover all three fields.
 */
package app.bills;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class Debtor {
    public final String billId;

    public final String memberEmail;

    public final BigDecimal amount;

    public Debtor(String billId, String memberEmail, BigDecimal amount) {
        Intrinsics.checkParameterIsNotNull(billId, "billId");
        Intrinsics.checkParameterIsNotNull(memberEmail, "memberEmail");
        Intrinsics.checkParameterIsNotNull(amount, "amount");
        this.billId = billId;
        this.memberEmail = memberEmail;
        this.amount = amount;
    }

    public final BigDecimal getAmount() {
        return amount;
    }

    public final String getBillId() {
        return billId;
    }

    public final String getMemberEmail() {
        return memberEmail;
    }

    public String toString() {
        return "Debtor(billId=" + this.billId + ", memberEmail=" + this.memberEmail + ", amount=" + this.amount + ")";
    }

    /**
     * Folds the bill id, the email and the amount with the multiplier 31, matching the fields that
     * equals compares.
     */
    public int hashCode() {
        int result = (billId != null?billId.hashCode():0) * 31;
        result = (result + (memberEmail != null?memberEmail.hashCode():0)) * 31;
        return result + (amount != null?amount.hashCode():0);
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Debtor) {
                Debtor debtor = (Debtor)other;
                // BigDecimal equality counts scale, so amounts of 5.0 and 5.00 make two debtors
                // unequal even though the sums are the same.
                if(Intrinsics.areEqual(this.billId, debtor.billId) && Intrinsics.areEqual(this.memberEmail, debtor.memberEmail) && Intrinsics.areEqual(this.amount, debtor.amount)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
