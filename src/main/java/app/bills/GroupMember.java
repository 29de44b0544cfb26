/*
 * Links a member email to a group name; both must be non-null, and together they decide equality
 * and the hash.
 */
package app.bills;

import kotlin.jvm.internal.Intrinsics;

public final class GroupMember {
    public final String groupName;

    public final String memberEmail;

    public GroupMember(final String groupName, final String memberEmail) {
        Intrinsics.checkParameterIsNotNull(groupName, "groupName");
        Intrinsics.checkParameterIsNotNull(memberEmail, "memberEmail");
        this.groupName = groupName;
        this.memberEmail = memberEmail;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final String getMemberEmail() {
        return memberEmail;
    }

    public String toString() {
        return "GroupMember(groupName=" + groupName + ", memberEmail=" + memberEmail + ")";
    }

    /**
     * The hash is groupName.hashCode() * 31 + memberEmail.hashCode(), so swapping the two strings
     * usually changes it.
     */
    public int hashCode() {
        int result = (groupName != null?groupName.hashCode():0) * 31;
        return result + (memberEmail != null?memberEmail.hashCode():0);
    }

    /**
     * Any other type of object, including null, gives false.
     */
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof GroupMember) {
                GroupMember member = (GroupMember)other;
                if(Intrinsics.areEqual(this.groupName, member.groupName) && Intrinsics.areEqual(this.memberEmail, member.memberEmail)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
