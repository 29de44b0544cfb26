/*
 * Holds a name and an email; the constructor rejects nulls, and equality needs both to match, so
 * one email under two names gives two distinct members.
 */
package app.bills;

import kotlin.jvm.internal.Intrinsics;

public final class Member {
    public final String name;

    public final String email;

    public Member(final String name, final String email) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.name = name;
        this.email = email;
    }

    public final String getEmail() {
        return email;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {

        return "Member(name=" + this.name + ", email=" + this.email + ")";
    }


    /**
     * Combines the name and then the email with the multiplier 31, matching the two fields that
     * equals compares.
     */
    @Override
    public int hashCode() {
        int result = (name != null ? name.hashCode() : 0) * 31;
        return result + (email != null ? email.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Member) {
                Member member = (Member) other;
                if (Intrinsics.areEqual(this.name, member.name) && Intrinsics.areEqual(this.email, member.email))
                    return true;
            }

            return false;
        } else {
            return true;
        }
    }
}
