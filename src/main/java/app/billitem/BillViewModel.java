package app.billitem;

import app.bills.Bill;
import app.valtarix.xml.BalanceCalculator;

import java.text.DateFormat;
import java.util.Currency;

/**
 * One row of a group's bills: its description, its amount with the currency symbol and its date.
 */
public final class BillViewModel {
    public final Bill bill;

    public BillViewModel(Bill bill) {
        this.bill = bill;
    }

    public Bill getBill() {
        return bill;
    }

    public String getDescription() {
        return bill.getDescription();
    }

    public String getAmount() {
        return BalanceCalculator.formatAmount(bill.getAmount()) + " " + Currency.getInstance(bill.getCurrency()).getSymbol();
    }

    public String getDate() {
        return DateFormat.getDateInstance().format(bill.getDateTime());
    }
}
