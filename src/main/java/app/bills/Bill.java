/*
 * Holds one bill, in which every field except id is final. The constructor rejects null for each
 * argument except the boolean flag, and derives a default id from the date, description and group
 * name. Equality and hashing compare every field except id, so two bills with different ids but
 * the same contents are equal.
 */
package app.bills;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Date;

public final class Bill {
    /**
     * The only mutable field; BillDaoImpl overwrites it with the stored id after building a bill
     * from a row.
     */
    public String id;

    public final Date dateTime;

    public final String description;

    public final BigDecimal amount;

    public final String currency;

    public final String creditorEmail;

    public final String groupName;

    public final boolean valid;

    public Bill(final Date dateTime, final String description, final BigDecimal amount,
                final String currency, final String creditorEmail, final String groupName, final boolean valid) {
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(amount, "amount");
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        Intrinsics.checkParameterIsNotNull(creditorEmail, "creditorEmail");
        Intrinsics.checkParameterIsNotNull(groupName, "groupName");
        this.dateTime = dateTime;
        this.description = description;
        this.amount = amount;
        this.currency = currency;
        this.creditorEmail = creditorEmail;
        this.groupName = groupName;
        this.valid = valid;

        // Concatenates the date's epoch milliseconds, the description and the group name; for
        // example, 1000 ms, "Lunch" and "Trip" give "1000LunchTrip".
        id = String.valueOf(this.dateTime.getTime()) + this.description + this.groupName;
    }

    public final BigDecimal getAmount() {
        return amount;
    }

    public final String getCreditorEmail() {
        return creditorEmail;
    }

    public final String getCurrency() {
        return currency;
    }

    public final Date getDateTime() {
        return dateTime;
    }

    public final String getDescription() {
        return description;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final String getId() {
        return id;
    }

    public final boolean isValid() {
        return valid;
    }

    /**
     * Rejects a null id with an exception.
     */
    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    /**
     * Amounts are compared with BigDecimal equality, which counts scale, so 5.0 and 5.00 make two
     * bills unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Bill) {
                Bill bill = (Bill) o;
                if (Intrinsics.areEqual(dateTime, bill.dateTime) && Intrinsics.areEqual(description, bill.description)
                        && Intrinsics.areEqual(amount, bill.amount) && Intrinsics.areEqual(currency, bill.currency)
                        && Intrinsics.areEqual(creditorEmail, bill.creditorEmail) && Intrinsics.areEqual(groupName, bill.groupName)
                        && valid == bill.valid)
                    return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in order with the multiplier 31, using the same fields as equals, so equal
     * bills hash alike.
     */
    public int hashCode() {
        int result = (dateTime != null ? dateTime.hashCode() : 0) * 31;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        result = (result + (currency != null ? currency.hashCode() : 0)) * 31;
        result = (result + (creditorEmail != null ? creditorEmail.hashCode() : 0)) * 31;
        result = (result + (groupName != null ? groupName.hashCode() : 0)) * 31;
        return result + (valid ? 1 : 0);
    }

    public String toString() {
        return "Bill(dateTime=" + dateTime + ", description=" + description + ", amount=" + amount + ", currency=" + currency + ", creditorEmail=" + creditorEmail + ", groupName=" + groupName + ", valid=" + valid + ")";
    }
}
