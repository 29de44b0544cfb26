/*
 * Maps Bill objects to and from the bills table, and Debtor rows from the debtors table, through
 * Room. Writes go through three statement adapters built once in the constructor, and insert,
 * update and delete each run theirs inside a transaction. Reads acquire a RoomSQLiteQuery, bind
 * the id or group name, and turn each cursor row into a Bill using the shared converters for dates
 * and amounts. The two observe methods return LiveData whose callable reruns the bound query when
 * the listed tables change. observeBillDetailsById also collects the bill ids it read and hands
 * them to loadDebtors, which attaches each bill's debtors.
 */
package app.bill.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static androidx.room.util.CursorUtil.getColumnIndex;
import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;
import static androidx.room.util.StringUtil.appendPlaceholders;
import static androidx.room.util.StringUtil.newStringBuilder;

public final class BillDaoImpl implements BillDao {
    /**
     * Shared by the write adapters and every row mapper, so dates and amounts are encoded on write
     * and decoded on read the same way.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    /**
     * Runs INSERT OR REPLACE, so inserting a bill whose id already exists replaces that row
     * instead of failing.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Matches rows by id only; every other field of the passed bill is ignored.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Binds all eight columns, then the id again for the WHERE clause; with OR ABORT, a constraint
     * failure aborts the statement.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Builds the adapters once; each compiles the SQL from its createQuery and binds a Bill's
     * fields on every call.
     */
    public BillDaoImpl(RoomDatabase __db) {
        super();
        this.database = __db;
        // The column order in the query sets the parameter positions that bind fills, 1 through 8.
        this.insertionAdapter = new EntityInsertionAdapter<Bill>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `bills`(`id`,`date_time`,`description`,`amount`,`currency`,`creditor_email`,`group_name`,`valid`) VALUES (?,?,?,?,?,?,?,?)";

            }

            public void bind(SupportSQLiteStatement stmt, Bill value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                // date_time is stored as the long that converters.toTimestamp returns; readers
                // turn it back with converters.toDate.
                stmt.bindLong(2, converters.toTimestamp(value.getDateTime()));
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                // The amount is stored as the text that converters.toDecimalString returns, or as
                // NULL when that is null; readers parse it back with converters.parseAmount.
                String tmp = converters.toDecimalString(value.getAmount());
                if (tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, tmp);
                }

                if (value.getCurrency() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCurrency());
                }

                if (value.getCreditorEmail() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreditorEmail());
                }

                if (value.getGroupName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGroupName());
                }

                // SQLite has no boolean type, so valid is stored as 1 or 0, and readers treat any
                // nonzero value as true.
                stmt.bindLong(8, (long) (value.isValid() ? 1 : 0));
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Bill>(__db) {
            public String createQuery() {
                return "DELETE FROM `bills` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Bill value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Bill>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `bills` SET `id` = ?,`date_time` = ?,`description` = ?,`amount` = ?,`currency` = ?,`creditor_email` = ?,`group_name` = ?,`valid` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Bill value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                stmt.bindLong(2, converters.toTimestamp(value.getDateTime()));
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                String tmp = converters.toDecimalString(value.getAmount());
                if (tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, tmp);
                }

                if (value.getCurrency() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCurrency());
                }

                if (value.getCreditorEmail() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreditorEmail());
                }

                if (value.getGroupName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGroupName());
                }

                stmt.bindLong(8, (long) (value.isValid() ? 1 : 0));
                // Parameter 9 feeds WHERE id = ?; parameter 1 binds the same getId value, so the
                // id column keeps its current value and only the other columns can change.
                if (value.getId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getId());
                }

            }
        };
        new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM bills WHERE id = ?";
            }
        };
        new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM bills";
            }
        };
    }

    /**
     * Fails fast when called on the main thread, then writes through insertionAdapter inside its
     * own transaction.
     */
    @Override
    public void insert(Bill value) {
        // The finally block runs endTransaction() even when the adapter throws;
        // setTransactionSuccessful() is reached only after a write that returned normally.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Uses the same transaction pattern as insert; the row is found by the bill's id, and if no
     * row has that id nothing changes.
     */
    @Override
    public void update(final Bill value) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            this.updateAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Uses the same transaction pattern; removes the row whose id equals the bill's id and does
     * nothing if there is none.
     */
    @Override
    public void delete(final Bill value) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            this.deletionAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    // Fills the given lists with the debtors of each bill id, querying at most 999 ids at a time.
    public final void loadDebtors(final ArrayMap<String, ArrayList<Debtor>> debtorsByBillId) {
        Set<String> ids_set = debtorsByBillId.keySet();
        if (ids_set.isEmpty()) {
            return;
        }

        // Splits a large map into sub-maps of 999 entries and recurses on each; for example, 2500
        // keys give calls with 999, 999 and 502 entries. The sub-maps hold the same ArrayList
        // objects as the caller's map, so debtors added in the recursive calls land in the
        // caller's lists.
        if (debtorsByBillId.size() > 999) {
            ArrayMap<String, ArrayList<Debtor>> _tmpMap = new ArrayMap<>(999);
            int _limit = debtorsByBillId.size();
            int _tmpIndex = 0;
            int _mapIndex = 0;

            while (_mapIndex < _limit) {
                _tmpMap.put(debtorsByBillId.keyAt(_mapIndex), debtorsByBillId.valueAt(_mapIndex));
                ++_mapIndex;
                ++_tmpIndex;
                if (_tmpIndex == 999) {
                    loadDebtors(_tmpMap);
                    _tmpMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }

            // Flushes the last partial batch; when the size is an exact multiple of 999, _tmpIndex
            // is 0 here and no empty call is made.
            if (_tmpIndex > 0) {
                loadDebtors(_tmpMap);
            }

            return;
        }

        StringBuilder _stringBuilder = newStringBuilder();
        _stringBuilder.append("SELECT `bill_id`,`member_email`,`amount` FROM `debtors` WHERE `bill_id` IN (");
        int _inputSize = ids_set.size();
        // Appends one ? per id, so the IN list and the bound arguments have the same length;
        // arguments are bound from index 1.
        appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;

        // Binds each key, using NULL for a null key; a NULL in an IN list matches no row.
        for (String _item : ids_set) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        Cursor _cursor = query(this.database, _stmt, false);
        try {
            int _cursorIndexOfBillId = getColumnIndex(_cursor, "bill_id");
            // If the cursor has no bill_id column, the lists are left untouched.
            if (_cursorIndexOfBillId == -1) {
                return;
            }

            int _cursorIndexOfBillId_1 = getColumnIndexOrThrow(_cursor, "bill_id");
            int _cursorIndexOfMemberEmail = getColumnIndexOrThrow(_cursor, "member_email");
            int _cursorIndexOfAmount = getColumnIndexOrThrow(_cursor, "amount");

            while (_cursor.moveToNext()) {
                // Rows are attached by bill_id; a row whose bill_id is not a key of the map is
                // skipped.
                ArrayList<Debtor> _tmpDebtorsCollection = debtorsByBillId.get(_cursor.getString(_cursorIndexOfBillId));
                if (_tmpDebtorsCollection != null) {
                    String _tmpBillId = _cursor.getString(_cursorIndexOfBillId_1);
                    String _tmpMemberEmail = _cursor.getString(_cursorIndexOfMemberEmail);
                    String _tmp_1 = _cursor.getString(_cursorIndexOfAmount);
                    // Debtor's constructor rejects nulls, so member_email and the parsed amount
                    // must be non-null for each matching row.
                    BigDecimal _tmpAmount = this.converters.parseAmount(_tmp_1);

                    _tmpDebtorsCollection.add(new Debtor(_tmpBillId, _tmpMemberEmail, _tmpAmount));
                }
            }
        } finally {
            // The cursor is closed even if a converter or a constructor throws partway through the
            // loop.
            _cursor.close();
        }
    }

    /**
     * Runs a blocking query for one bill and returns the first matching row as a Bill, or null
     * when no row matches; it must run off the main thread.
     */
    @Override
    public Bill findBillById(final String id) {
        Bill rv;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bills WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        this.database.assertNotMainThread();
        Cursor _cursor = query(this.database, _statement, false);

        try {
            int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDateTime = getColumnIndexOrThrow(_cursor, "date_time");
            int _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfAmount = getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfCurrency = getColumnIndexOrThrow(_cursor, "currency");
            int _cursorIndexOfCreditorEmail = getColumnIndexOrThrow(_cursor, "creditor_email");
            int _cursorIndexOfGroupName = getColumnIndexOrThrow(_cursor, "group_name");
            int _cursorIndexOfValid = getColumnIndexOrThrow(_cursor, "valid");

            // Only the first row is read; ids are compared with =, so a null id binds NULL and
            // matches no row.
            if (_cursor.moveToFirst()) {

                Date _tmpDateTime;
                Bill _tmp;

                String _tmpDescription;
                String _tmp_1;
                BigDecimal _tmpAmount;
                String _tmpCurrency;
                String _tmpCreditorEmail;
                String _tmpGroupName;
                boolean _tmpValid;
                long _tmp_2 = _cursor.getLong(_cursorIndexOfDateTime);
                _tmpDateTime = this.converters.toDate(_tmp_2);
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmp_1 = _cursor.getString(_cursorIndexOfAmount);
                _tmpAmount = this.converters.parseAmount(_tmp_1);
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                _tmpCreditorEmail = _cursor.getString(_cursorIndexOfCreditorEmail);
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                int _tmp_3 = _cursor.getInt(_cursorIndexOfValid);
                _tmpValid = _tmp_3 != 0;

                // Bill's constructor rejects a null description, currency, creditor_email or
                // group_name, so such a row throws here; the constructor also derives an id, which
                // the next line replaces with the stored one.
                _tmp = new Bill(_tmpDateTime, _tmpDescription, _tmpAmount, _tmpCurrency, _tmpCreditorEmail, _tmpGroupName, _tmpValid);
                _tmp.setId(_cursor.getString(_cursorIndexOfId));
                rv = _tmp;
            } else {
                rv = null;
            }
        } finally {
            _cursor.close();
            // Returns the acquired query object after the cursor is closed, even if mapping threw.
            _statement.release();
        }

        return rv;
    }

    /**
     * Returns LiveData that reruns the query whenever the bills table is invalidated, and emits
     * the group's bills newest first by date_time.
     */
    @Override
    public LiveData<List<Bill>> observeBillsByGroup(final String group_name) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bills WHERE group_name = ? ORDER BY date_time DESC", 1);
        if (group_name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, group_name);
        }

        // Passing false runs the callable outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"bills"}, false, new Callable<List<Bill>>() {
            // _statement.release() runs only when this callable is finalized. call() reuses the same
            // _statement on every run, so release() is not invoked there.
            public void finalize() {
                _statement.release();
            }

            // Runs on each refresh and builds a new list; a group with no bills gives an empty
            // list, not null.
            public List<Bill> call() {
                Cursor _cursor = query(BillDaoImpl.this.database, _statement, false);

                List<Bill> _tmpList;
                try {
                    int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDateTime = getColumnIndexOrThrow(_cursor, "date_time");
                    int _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfAmount = getColumnIndexOrThrow(_cursor, "amount");
                    int _cursorIndexOfCurrency = getColumnIndexOrThrow(_cursor, "currency");
                    int _cursorIndexOfCreditorEmail = getColumnIndexOrThrow(_cursor, "creditor_email");
                    int _cursorIndexOfGroupName = getColumnIndexOrThrow(_cursor, "group_name");
                    int _cursorIndexOfValid = getColumnIndexOrThrow(_cursor, "valid");
                    // Sized to the row count, so the list does not need to grow while it is
                    // filled.
                    List<Bill> _tmpList_1 = new ArrayList<>(_cursor.getCount());


                    while (_cursor.moveToNext()) {
                        Date _tmpDateTime;
                        Bill _item;
                        String _tmpDescription;
                        String _tmp;
                        BigDecimal _tmpAmount;
                        String _tmpCurrency;
                        String _tmpCreditorEmail;
                        String _tmpGroupName;
                        boolean _tmpValid;
                        long _tmp_1 = _cursor.getLong(_cursorIndexOfDateTime);
                        _tmpDateTime = BillDaoImpl.this.converters.toDate(_tmp_1);
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmp = _cursor.getString(_cursorIndexOfAmount);
                        _tmpAmount = BillDaoImpl.this.converters.parseAmount(_tmp);
                        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        _tmpCreditorEmail = _cursor.getString(_cursorIndexOfCreditorEmail);
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        int _tmp_2 = _cursor.getInt(_cursorIndexOfValid);
                        _tmpValid = _tmp_2 != 0;
                        _item = new Bill(_tmpDateTime, _tmpDescription, _tmpAmount, _tmpCurrency, _tmpCreditorEmail, _tmpGroupName, _tmpValid);
                        _item.setId(_cursor.getString(_cursorIndexOfId));
                        _tmpList_1.add(_item);
                    }
                    _tmpList = _tmpList_1;
                } finally {
                    _cursor.close();
                }

                return _tmpList;
            }
        });
    }

    /**
     * Returns LiveData holding one bill with its debtors; it reruns when either the bills or the
     * debtors table changes, since both feed the result.
     */
    @Override
    public LiveData<BillDetails> observeBillDetailsById(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bills WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        return this.database.getInvalidationTracker().createLiveData(new String[]{"debtors", "bills"}, false, new Callable<BillDetails>() {
            public void finalize() {
                _statement.release();
            }

            public BillDetails call() {
                Cursor _cursor = query(BillDaoImpl.this.database, _statement, true);

                BillDetails _tmpResult;

                try {
                    int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDateTime = getColumnIndexOrThrow(_cursor, "date_time");
                    int _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfAmount = getColumnIndexOrThrow(_cursor, "amount");
                    int _cursorIndexOfCurrency = getColumnIndexOrThrow(_cursor, "currency");
                    int _cursorIndexOfCreditorEmail = getColumnIndexOrThrow(_cursor, "creditor_email");
                    int _cursorIndexOfGroupName = getColumnIndexOrThrow(_cursor, "group_name");
                    int _cursorIndexOfValid = getColumnIndexOrThrow(_cursor, "valid");
                    ArrayMap<String, ArrayList<Debtor>> _collectionDebtors = new ArrayMap<>();

                    // The first pass over the rows only registers each bill id with an empty list,
                    // so that loadDebtors knows which ids to query; for example, one row with id
                    // 1000LunchTrip gives the map {1000LunchTrip: []}.
                    while (_cursor.moveToNext()) {
                        String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        ArrayList<Debtor> _tmpDebtorsCollection = _collectionDebtors.get(_tmpKey);
                        if (_tmpDebtorsCollection == null) {
                            _tmpDebtorsCollection = new ArrayList<>();
                            _collectionDebtors.put(_tmpKey, _tmpDebtorsCollection);
                        }

                    }

                    // Rewinds the cursor so it can be walked again; loadDebtors then fills each
                    // list in place, so two debtor rows for that id leave it holding two Debtors.
                    _cursor.moveToPosition(-1);
                    BillDaoImpl.this.loadDebtors(_collectionDebtors);

                    // When no row has the id, the LiveData emits null rather than a BillDetails.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }

                    Bill _tmpBill;

                    // A row in which every column is NULL yields a null bill instead of a Bill
                    // built from NULLs.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDateTime) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfCreditorEmail) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfValid)) {
                        _tmpBill = null;
                    } else {
                        Date _tmpDateTime;
                        String _tmpDescription;
                        String _tmp;
                        BigDecimal _tmpAmount;
                        String _tmpCurrency;
                        String _tmpCreditorEmail;
                        String _tmpGroupName;
                        boolean _tmpValid;
                        long _tmp_1 = _cursor.getLong(_cursorIndexOfDateTime);
                        _tmpDateTime = BillDaoImpl.this.converters.toDate(_tmp_1);
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmp = _cursor.getString(_cursorIndexOfAmount);
                        _tmpAmount = BillDaoImpl.this.converters.parseAmount(_tmp);
                        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        _tmpCreditorEmail = _cursor.getString(_cursorIndexOfCreditorEmail);
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        int _tmp_2 = _cursor.getInt(_cursorIndexOfValid);
                        _tmpValid = _tmp_2 != 0;
                        _tmpBill = new Bill(_tmpDateTime, _tmpDescription, _tmpAmount, _tmpCurrency, _tmpCreditorEmail, _tmpGroupName, _tmpValid);
                        _tmpBill.setId(_cursor.getString(_cursorIndexOfId));
                    }

                    // Looks up the list that loadDebtors filled; the fallback gives an empty list
                    // when the map has no entry for the id.
                    ArrayList<Debtor> _tmpDebtorsCollection_1 = _collectionDebtors.get(_cursor.getString(_cursorIndexOfId));
                    if (_tmpDebtorsCollection_1 == null) {
                        _tmpDebtorsCollection_1 = new ArrayList<>();
                    }

                    ArrayList<Debtor> _tmpDebtorsCollection = _tmpDebtorsCollection_1;
                    // The fields are assigned directly, bypassing the setters' null checks, so
                    // bill may be null here, and getBill would then throw.
                    _tmpResult = new BillDetails();
                    _tmpResult.bill = _tmpBill;
                    _tmpResult.debtors = _tmpDebtorsCollection;
                } finally {
                    _cursor.close();
                }

                return _tmpResult;
            }
        });
    }
}
