package app.bill.data;

import androidx.lifecycle.LiveData;

import app.bills.GroupMember;
import app.bills.Member;

import java.util.List;

/**
 * Writes the groups_members rows and reads a group's members through them.
 */
public interface GroupWithMembersDao extends WriteDao<GroupMember> {
    LiveData<List<Member>> getMembersByGroupName(String groupName);
}
