package app.bill.data;

import androidx.lifecycle.LiveData;

import app.bills.Group;
import app.bills.GroupDetails;

import java.util.List;

/**
 * Single lookups return plain values; lists and details are returned as LiveData.
 */
public abstract class GroupDao implements WriteDao<Group> {
    public abstract LiveData<List<Group>> getGroups();

    public abstract Group findGroupByName(String name);

    public abstract LiveData<GroupDetails> observeGroupDetailsByName(String name);

    public abstract LiveData<List<GroupDetails>> getGroupsDetails();

    public abstract GroupDetails getGroupDetails(String name);
}
