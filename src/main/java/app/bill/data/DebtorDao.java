package app.bill.data;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;

import java.util.Iterator;
import java.util.List;

public abstract class DebtorDao implements WriteDao<Debtor> {
    public abstract void insertBill(Bill bill);

    public abstract LiveData<List<Debtor>> getDebtors(String billId);

    /**
     * The bill is written before its debtors, with debtors in list order; an empty debtor list
     * writes only the bill.
     */
    public final void insertBillDebtors(BillDetails billDetails) {
        Intrinsics.checkParameterIsNotNull(billDetails, "billDebtors");
        insertBill(billDetails.getBill());
        Iterator<Debtor> it = billDetails.getDebtors().iterator();
        while (it.hasNext()) {
            insert(it.next());
        }
    }
}
