package app.valtarix.xml.bills.repository;

import androidx.lifecycle.LiveData;

import app.bills.Bill;
import app.bills.BillDetails;

import java.util.List;

/**
 * The bills of the groups.
 */
public interface BillRepository {
    void addBill(Bill bill);

    void deleteBill(Bill bill);

    Bill getBill(String billId);

    void saveBill(Bill bill);

    LiveData<List<Bill>> getBillsByGroup(String groupName);

    LiveData<BillDetails> getBillDetails(String billId);
}
