package app.valtarix.xml.bills.repository;

import app.bills.BillDetails;

/**
 * The debtors of the bills.
 */
public interface DebtorRepository {
    /**
     * Writes the bill and then its debtors, on the calling thread.
     */
    void addBillDebtors(BillDetails billDetails);
}
