package app.valtarix.xml.bills.repository;

import androidx.lifecycle.LiveData;

import app.bills.Group;
import app.bills.GroupDetails;

import java.util.List;

/**
 * The groups, with their members and bills.
 */
public interface GroupRepository {
    LiveData<List<Group>> getGroups();

    LiveData<List<GroupDetails>> getGroupsDetails();

    LiveData<GroupDetails> getGroupDetails(String groupName);

    void addGroup(Group group);
}
