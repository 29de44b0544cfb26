/*
 * Adds bill lookup by id, plus observable bill details and per-group bill lists, to WriteDao's
 * writes.
 */
package app.bill.data;

import androidx.lifecycle.LiveData;

import app.bills.Bill;
import app.bills.BillDetails;

import java.util.List;

public interface BillDao extends WriteDao<Bill> {
    LiveData<BillDetails> observeBillDetailsById(String id);

    LiveData<List<Bill>> observeBillsByGroup(String group_name);

    Bill findBillById(String id);
}
