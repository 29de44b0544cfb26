package app.valtarix.xml.bills.repository;

import androidx.lifecycle.LiveData;

import app.bills.Group;
import app.bills.GroupDetails;

import java.util.List;

/**
 * The groups, with their members and bills.
 */
public interface GroupRepository2 {
    LiveData<List<Group>> getGroups();

    LiveData<List<GroupDetails>> getGroupsDetails();

    LiveData<GroupDetails> getGroupDetails(String groupName);

    /**
     * The group's details read once on the calling thread (not the main thread), or null.
     */
    GroupDetails getGroupDetailsNow(String groupName);

    void addGroup(Group group);
}
