/*
 * Holds a group with its member links and its bill details. Each field is set through a setter
 * that rejects null, or by direct assignment, and each getter throws while its field is still
 * null. The class defines no equals or hashCode of its own, so instances compare by identity.
 */
package app.bills;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GroupDetails {
    public Group group;

    public List<GroupMember> members;

    public final List<BillDetails> getBills() {
        List<BillDetails> bills = this.bills;
        if(bills == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bills");
            throw null;
        }

        return bills;
    }

    public final void setBills(List<BillDetails> bills) {
        Intrinsics.checkParameterIsNotNull(bills, "<set-?>");
        this.bills = bills;
    }

    public final Group getGroup() {
        Group group = this.group;
        if(group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("group");
            throw null;
        }

        return group;
    }

    public final void setGroup(Group group) {
        Intrinsics.checkParameterIsNotNull(group, "<set-?>");
        this.group = group;
    }

    public final List<GroupMember> getMembers() {
        List<GroupMember> members = this.members;
        if(members == null) {
            Intrinsics.throwUninitializedPropertyAccessException("members");
            throw null;
        }

        return members;
    }

    public final void setMembers(List<GroupMember> members) {
        Intrinsics.checkParameterIsNotNull(members, "<set-?>");
        this.members = members;
    }

    /**
     * Declared after the accessors, but getBills and setBills use it in the same way as the other
     * two fields.
     */
    public List<BillDetails> bills;
}
