/*
 * Room data access for debtor and bill rows. The constructor builds one statement adapter per
 * write, and each adapter binds entity fields to the SQL placeholders in the listed column order.
 * Each write method runs a single adapter call inside its own transaction and refuses the main
 * thread. getDebtors binds a bill id into a pooled query and returns LiveData that reruns it
 * whenever the debtors table changes. Amounts pass through Converters as two-decimal text on the
 * way in and out.
 */
package app.bill.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bills.Bill;
import app.bills.Debtor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomBillDebtorDao extends DebtorDao {
    /**
     * A single Converters instance is used for every amount written and read, so stored text and
     * parsed values keep the same scale.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    /**
     * INSERT OR REPLACE: a debtor that clashes with an existing row on a unique key replaces that
     * row instead of failing.
     */
    public final EntityInsertionAdapter debtorInsertionAdapter;
    /**
     * INSERT OR ABORT: a bill that clashes on a unique key makes the insert throw, and the
     * enclosing transaction rolls back.
     */
    public final EntityInsertionAdapter billInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter debtorDeletionAdapter;
    public final EntityDeletionOrUpdateAdapter debtorUpdateAdapter;

    public RoomBillDebtorDao(RoomDatabase database) {
        this.database = database;
        this.debtorInsertionAdapter = new EntityInsertionAdapter<Debtor>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `debtors`(`bill_id`,`member_email`,`amount`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Debtor debtor) {
                // A null string binds SQL NULL. Positions 1 to 3 follow the column list bill_id,
                // member_email, amount.
                if (debtor.getBillId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, debtor.getBillId());
                }
                if (debtor.getMemberEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, debtor.getMemberEmail());
                }
                // Stored as two-decimal text, so 7.5 becomes "7.50". A null amount throws inside
                // toDecimalString before anything is bound.
                String decimalString = RoomBillDebtorDao.this.converters.toDecimalString(debtor.getAmount());
                if (decimalString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, decimalString);
                }
            }
        };
        this.billInsertionAdapter = new EntityInsertionAdapter<Bill>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `bills`(`id`,`date_time`,`description`,`amount`,`currency`,`creditor_email`,`group_name`,`valid`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Bill bill) {
                if (bill.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bill.getId());
                }
                // The date is stored as epoch milliseconds; a null date throws inside toTimestamp.
                statement.bindLong(2, RoomBillDebtorDao.this.converters.toTimestamp(bill.getDateTime()));
                if (bill.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, bill.getDescription());
                }
                String decimalString = RoomBillDebtorDao.this.converters.toDecimalString(bill.getAmount());
                if (decimalString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, decimalString);
                }
                if (bill.getCurrency() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, bill.getCurrency());
                }
                if (bill.getCreditorEmail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, bill.getCreditorEmail());
                }
                if (bill.getGroupName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, bill.getGroupName());
                }
                // The flag is stored as 1 or 0 in the valid column.
                statement.bindLong(8, (long) (bill.isValid() ? 1 : 0));
            }
        };
        this.debtorDeletionAdapter = new EntityDeletionOrUpdateAdapter<Debtor>(database) {
            @Override
            public String createQuery() {
                // The row is matched only on bill_id and member_email; the debtor's amount plays
                // no part in the delete.
                return "DELETE FROM `debtors` WHERE `bill_id` = ? AND `member_email` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Debtor debtor) {
                if (debtor.getBillId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, debtor.getBillId());
                }
                if (debtor.getMemberEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, debtor.getMemberEmail());
                }
            }
        };
        this.debtorUpdateAdapter = new EntityDeletionOrUpdateAdapter<Debtor>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 3 take the new values and 4 to 5 locate the row. Both pairs
                // come from the same debtor, so this changes only the amount and never the key.
                return "UPDATE OR ABORT `debtors` SET `bill_id` = ?,`member_email` = ?,`amount` = ? WHERE `bill_id` = ? AND `member_email` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Debtor debtor) {
                if (debtor.getBillId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, debtor.getBillId());
                }
                if (debtor.getMemberEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, debtor.getMemberEmail());
                }
                String decimalString = RoomBillDebtorDao.this.converters.toDecimalString(debtor.getAmount());
                if (decimalString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, decimalString);
                }
                if (debtor.getBillId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, debtor.getBillId());
                }
                if (debtor.getMemberEmail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, debtor.getMemberEmail());
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM debtors";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM debtors WHERE bill_id = ?";
            }
        };
    }

    @Override
    public void insertBill(Bill bill) {
        // Room throws here on the main thread unless the database was built to allow main-thread
        // queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.billInsertionAdapter.insert(bill);
            // Reached only if the insert did not throw. endTransaction in the finally block then
            // commits, and otherwise rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(Debtor debtor) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.debtorInsertionAdapter.insert(debtor);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Debtor debtor) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, and that count is dropped here, so a
            // debtor with no matching row passes silently.
            this.debtorUpdateAdapter.handle(debtor);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(Debtor debtor) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.debtorDeletionAdapter.handle(debtor);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Debtor>> getDebtors(String billId) {
        // Taken from Room's query pool with one argument slot. It is kept for the LiveData's
        // lifetime and released in finalize below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM debtors WHERE bill_id = ?", 1);
        // A null id binds NULL, and in SQL "bill_id = NULL" is never true, so the LiveData then
        // yields an empty list.
        if (billId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, billId);
        }
        // The callable is rerun on Room's query executor while the LiveData is observed, and again
        // whenever the debtors table is invalidated.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"debtors"}, false, new Callable<List<Debtor>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<Debtor> call() {
                Cursor cursor = DBUtil.query(RoomBillDebtorDao.this.database, query, false);
                try {
                    // Throws IllegalArgumentException if the result lacks this column.
                    int billIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_id");
                    int memberEmailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "member_email");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    ArrayList<Debtor> debtors = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // parseAmount gives each amount two places, so stored "7.50" comes back as
                        // 7.50. A NULL amount column throws in parseAmount.
                        debtors.add(new Debtor(cursor.getString(billIdColumn), cursor.getString(memberEmailColumn), RoomBillDebtorDao.this.converters.parseAmount(cursor.getString(amountColumn))));
                    }
                    return debtors;
                } finally {
                    // Closed even when reading or parsing a row throws.
                    cursor.close();
                }
            }
        });
    }
}
