package app.bill.data;

import androidx.lifecycle.LiveData;

import app.bills.Group;
import app.bills.GroupDetails;

import java.util.List;

/**
 * Single lookups return plain values; lists and details are returned as LiveData.
 */
public abstract class BillDaoBase implements WriteDao<Group> {
    public abstract LiveData<List<Group>> getGroups();

    public abstract Group getBillByKey(String str);

    public abstract LiveData<GroupDetails> getBillDebtorsList(String str);

    public abstract LiveData<List<GroupDetails>> getBillDetails();

    public abstract GroupDetails getGroupDetails(String str);
}
