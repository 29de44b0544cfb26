package app.bill.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.bills.Bill;
import app.bills.Debtor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Amounts go to the database as two-decimal strings from Converters and are read back with
 * parseAmount.
 */
public final class RoomBillDebtorDao extends DebtorDaoBase {
    public final Converters converters = new Converters();
    public final b.t.i database;
    public final b.t.c_2 debtorInsertionAdapter;
    public final b.t.c_2 billInsertionAdapter;

    public RoomBillDebtorDao(b.t.i database) {
        this.database = database;
        this.debtorInsertionAdapter = new b.t.c_2<Debtor>(database) {
            @Override
            public String d() {
                // OR REPLACE: a row that clashes on a unique key is replaced instead of raising an
                // error.
                return "INSERT OR REPLACE INTO `debtors`(`bill_id`,`member_email`,`amount`) VALUES (?,?,?)";
            }

            @Override
            public void a(b.v.a.f_2 statement, Debtor debtor) {
                if (debtor.getBillId() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, debtor.getBillId());
                }
                if (debtor.getMemberEmail() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, debtor.getMemberEmail());
                }
                // Stored as text at scale two, e.g. 3.1 is written as "3.10".
                String decimalString = RoomBillDebtorDao.this.converters.toDecimalString(debtor.getAmount());
                if (decimalString == null) {
                    statement.a(3);
                } else {
                    statement.a(3, decimalString);
                }
            }
        };
        this.billInsertionAdapter = new b.t.c_2<Bill>(database) {
            @Override
            public String d() {
                // OR ABORT: a key clash aborts the statement and throws instead of overwriting the
                // stored bill.
                return "INSERT OR ABORT INTO `bills`(`id`,`date_time`,`description`,`amount`,`currency`,`creditor_email`,`group_name`,`valid`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(b.v.a.f_2 statement, Bill bill) {
                if (bill.getId() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, bill.getId());
                }
                // The date is stored as epoch milliseconds.
                statement.a(2, RoomBillDebtorDao.this.converters.toTimestamp(bill.getDateTime()));
                if (bill.getDescription() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, bill.getDescription());
                }
                String decimalString = RoomBillDebtorDao.this.converters.toDecimalString(bill.getAmount());
                if (decimalString == null) {
                    statement.a(4);
                } else {
                    statement.a(4, decimalString);
                }
                if (bill.getCurrency() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, bill.getCurrency());
                }
                if (bill.getCreditorEmail() == null) {
                    statement.a(6);
                } else {
                    statement.a(6, bill.getCreditorEmail());
                }
                if (bill.getGroupName() == null) {
                    statement.a(7);
                } else {
                    statement.a(7, bill.getGroupName());
                }
                // The flag is stored as an integer, 1 for valid and 0 otherwise.
                statement.a(8, (long) (bill.isValid() ? 1 : 0));
            }
        };
        new b.t.b_2<Debtor>(database) {
            @Override
            public String d() {
                return "DELETE FROM `debtors` WHERE `bill_id` = ? AND `member_email` = ?";
            }

            @Override
            public void a(b.v.a.f_2 statement, Debtor debtor) {
                if (debtor.getBillId() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, debtor.getBillId());
                }
                if (debtor.getMemberEmail() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, debtor.getMemberEmail());
                }
            }
        };
        new b.t.b_2<Debtor>(database) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `debtors` SET `bill_id` = ?,`member_email` = ?,`amount` = ? WHERE `bill_id` = ? AND `member_email` = ?";
            }

            @Override
            public void a(b.v.a.f_2 statement, Debtor debtor) {
                if (debtor.getBillId() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, debtor.getBillId());
                }
                if (debtor.getMemberEmail() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, debtor.getMemberEmail());
                }
                String decimalString = RoomBillDebtorDao.this.converters.toDecimalString(debtor.getAmount());
                if (decimalString == null) {
                    statement.a(3);
                } else {
                    statement.a(3, decimalString);
                }
                // Positions 1 to 3 are the new values and 4 to 5 the WHERE keys, so bill id and
                // email are bound twice.
                if (debtor.getBillId() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, debtor.getBillId());
                }
                if (debtor.getMemberEmail() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, debtor.getMemberEmail());
                }
            }
        };
        new b.t.n(database) {
            @Override
            public String d() {
                return "DELETE FROM debtors";
            }
        };
        new b.t.n(database) {
            @Override
            public String d() {
                return "DELETE FROM debtors WHERE bill_id = ?";
            }
        };
    }

    @Override
    public void insertBill(Bill bill) {
        // If the insert throws, the call after it is skipped, but the call in finally always runs.
        this.database.b();
        this.database.c();
        try {
            this.billInsertionAdapter.a(bill);
            this.database.m();
        } finally {
            this.database.e();
        }
    }

    @Override
    public void insert(Debtor debtor) {
        this.database.b();
        this.database.c();
        try {
            this.debtorInsertionAdapter.a(debtor);
            this.database.m();
        } finally {
            this.database.e();
        }
    }

    @Override
    public LiveData<List<Debtor>> getDebtors(String str) {
        final b.t.l query = b.t.l.b("SELECT * FROM debtors WHERE bill_id = ?", 1);
        if (str == null) {
            query.a(1);
        } else {
            query.a(1, str);
        }
        return this.database.g().a(new String[]{"debtors"}, false, new Callable<List<Debtor>>() {
            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public List<Debtor> call() {
                Cursor cursor = b.t.q.b_2.a(RoomBillDebtorDao.this.database, query, false);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    int billIdColumn = b.t.q.a_2.b(cursor, "bill_id");
                    int memberEmailColumn = b.t.q.a_2.b(cursor, "member_email");
                    int amountColumn = b.t.q.a_2.b(cursor, "amount");
                    // The list is presized to the row count.
                    ArrayList<Debtor> debtors = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A stored amount that is not numeric makes parseAmount throw out of call.
                        debtors.add(new Debtor(cursor.getString(billIdColumn), cursor.getString(memberEmailColumn), RoomBillDebtorDao.this.converters.parseAmount(cursor.getString(amountColumn))));
                    }
                    return debtors;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close();
                }
            }
        });
    }
}
