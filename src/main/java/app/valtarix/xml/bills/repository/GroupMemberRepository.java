package app.valtarix.xml.bills.repository;

import androidx.lifecycle.LiveData;

import app.bills.GroupMember;
import app.bills.Member;

import java.util.List;

/**
 * Who belongs to which group.
 */
public interface GroupMemberRepository {
    LiveData<List<Member>> getMembersByGroupName(String groupName);

    void addGroupMember(GroupMember groupMember);
}
