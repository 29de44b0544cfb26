package app.bill.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;

import b.e.a_2;
import b.t.b_2;
import b.t.c_2;
import b.t.i;
import b.t.l;
import b.t.n;
import b.v.a.f_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static b.t.q.a_2.a;
import static b.t.q.a_2.b;
import static b.t.q.b_2.a;
import static b.t.q.c_2.a;

/**
 * Reads and writes the bills table and reads debtors rows. Every bills statement uses one
 * parameter order: 1 id, 2 date_time, 3 description, 4 amount, 5 currency, 6 creditor_email, 7
 * group_name, 8 valid.
 */
public final class BillDaoImpl implements BillDao {
    public final Converters converters = new Converters();
    public final i database;
    public final c_2 insertionAdapter;
    public final b_2 deletionAdapter;
    public final b_2 updateAdapter;

    public BillDaoImpl(i __db) {
        super();
        this.database = __db;
        this.insertionAdapter = new c_2<Bill>(__db) {
            public String d() {
                // OR REPLACE makes insert an overwrite as well: a bill whose id already exists
                // replaces the stored row instead of failing.
                return "INSERT OR REPLACE INTO `bills`(`id`,`date_time`,`description`,`amount`,`currency`,`creditor_email`,`group_name`,`valid`) VALUES (?,?,?,?,?,?,?,?)";

            }

            public void a(f_2 stmt, Bill value) {
                if (value.getId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getId());
                }

                // date_time is stored as the value from converters.toTimestamp and read back with
                // toDate, so the two must agree.
                stmt.a(2, converters.toTimestamp(value.getDateTime()));
                if (value.getDescription() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getDescription());
                }

                // The amount is stored as the string from toDecimalString and read back through
                // parseAmount. Changing one format without the other breaks reading of stored
                // rows.
                String tmp = converters.toDecimalString(value.getAmount());
                if (tmp == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, tmp);
                }

                if (value.getCurrency() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getCurrency());
                }

                if (value.getCreditorEmail() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getCreditorEmail());
                }

                if (value.getGroupName() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getGroupName());
                }

                // valid is stored as 1 or 0; the readers treat any non-zero integer as true.
                stmt.a(8, (long) (value.isValid() ? 1 : 0));
            }
        };
        this.deletionAdapter = new b_2<Bill>(__db) {
            public String d() {
                // Deletion matches on id alone; the other fields of the passed bill are ignored.
                return "DELETE FROM `bills` WHERE `id` = ?";
            }

            public void a(f_2 stmt, Bill value) {
                if (value.getId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getId());
                }

            }
        };
        this.updateAdapter = new b_2<Bill>(__db) {
            public String d() {
                // The row is found by the bill's current id at position 9, and id is rewritten
                // with that same value at position 1, so update never changes an id. When no row
                // has that id, nothing changes. OR ABORT stops the statement on a constraint
                // conflict.
                return "UPDATE OR ABORT `bills` SET `id` = ?,`date_time` = ?,`description` = ?,`amount` = ?,`currency` = ?,`creditor_email` = ?,`group_name` = ?,`valid` = ? WHERE `id` = ?";
            }

            public void a(f_2 stmt, Bill value) {
                if (value.getId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getId());
                }

                stmt.a(2, converters.toTimestamp(value.getDateTime()));
                if (value.getDescription() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getDescription());
                }

                String tmp = converters.toDecimalString(value.getAmount());
                if (tmp == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, tmp);
                }

                if (value.getCurrency() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getCurrency());
                }

                if (value.getCreditorEmail() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getCreditorEmail());
                }

                if (value.getGroupName() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getGroupName());
                }

                stmt.a(8, (long) (value.isValid() ? 1 : 0));
                if (value.getId() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getId());
                }

            }
        };
        new n(__db) {
            public String d() {
                return "DELETE FROM bills WHERE id = ?";
            }
        };
        new n(__db) {
            public String d() {
                return "DELETE FROM bills";
            }
        };
    }

    @Override
    public void insert(Bill value) {
        // The finally block runs database.e() even when the adapter throws; database.m() is
        // reached only after a write that returned normally.
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.a(value);
            this.database.m();
        } finally {
            this.database.e();
        }

    }

    @Override
    public void update(final Bill value) {
        this.database.b();
        this.database.c();

        try {
            this.updateAdapter.a(value);
            this.database.m();
        } finally {
            this.database.e();
        }

    }

    @Override
    public void delete(final Bill value) {
        this.database.b();
        this.database.c();

        try {
            this.deletionAdapter.a(value);
            this.database.m();
        } finally {
            this.database.e();
        }

    }

    // Fills the given lists with the debtors of each bill id, querying at most 999 ids at a time.
    public final void loadDebtors(final a_2<String, ArrayList<Debtor>> debtorsByBillId) {
        Set<String> ids_set = debtorsByBillId.keySet();
        // An empty map means no query is run and no list is touched.
        if (ids_set.isEmpty()) {
            return;
        }

        // Each query binds one parameter per id, so ids are sent at most 999 at a time. For
        // example, 2,500 ids become batches of 999, 999 and 502. Each batch holds at most 999 ids,
        // so the recursive call takes the single-query path.
        if (debtorsByBillId.size() > 999) {
            a_2<String, ArrayList<Debtor>> _tmpMap = new a_2<>(999);
            int _limit = debtorsByBillId.size();
            int _tmpIndex = 0;
            int _mapIndex = 0;

            while (_mapIndex < _limit) {
                _tmpMap.put(debtorsByBillId.c(_mapIndex), debtorsByBillId.e(_mapIndex));
                ++_mapIndex;
                ++_tmpIndex;
                if (_tmpIndex == 999) {
                    loadDebtors(_tmpMap);
                    _tmpMap = new a_2<>(999);
                    _tmpIndex = 0;
                }
            }

            // Sends the last partial batch. With an exact multiple of 999 nothing is left over and
            // this step is skipped.
            if (_tmpIndex > 0) {
                loadDebtors(_tmpMap);
            }

            // Returning here keeps the oversized map from being bound in a single query.
            return;
        }

        StringBuilder _stringBuilder = a();
        _stringBuilder.append("SELECT `bill_id`,`member_email`,`amount` FROM `debtors` WHERE `bill_id` IN (");
        int _inputSize = ids_set.size();
        a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // One bound argument per id, matching the length of the placeholder list built above.
        int _argCount = 0 + _inputSize;
        l _stmt = l.b(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;

        // Ids are bound in key-set iteration order at 1-based positions.
        for (String _item : ids_set) {
            if (_item == null) {
                _stmt.a(_argIndex);
            } else {
                _stmt.a(_argIndex, _item);
            }

            ++_argIndex;
        }

        Cursor _cursor = a(this.database, _stmt, false);
        try {
            int _cursorIndexOfBillId = a(_cursor, "bill_id");
            // Without a bill_id column, rows cannot be matched to lists, so every list is left as
            // it was.
            if (_cursorIndexOfBillId == -1) {
                return;
            }

            int _cursorIndexOfBillId_1 = b(_cursor, "bill_id");
            int _cursorIndexOfMemberEmail = b(_cursor, "member_email");
            int _cursorIndexOfAmount = b(_cursor, "amount");

            while (_cursor.moveToNext()) {
                // Rows are matched by bill_id to the lists held in the caller's map, so the caller
                // sees the results through those lists. A row whose bill_id has no list is
                // skipped.
                ArrayList<Debtor> _tmpDebtorsCollection = debtorsByBillId.get(_cursor.getString(_cursorIndexOfBillId));
                if (_tmpDebtorsCollection != null) {
                    String _tmpBillId = _cursor.getString(_cursorIndexOfBillId_1);
                    String _tmpMemberEmail = _cursor.getString(_cursorIndexOfMemberEmail);
                    String _tmp_1 = _cursor.getString(_cursorIndexOfAmount);
                    BigDecimal _tmpAmount = this.converters.parseAmount(_tmp_1);

                    _tmpDebtorsCollection.add(new Debtor(_tmpBillId, _tmpMemberEmail, _tmpAmount));
                }
            }
        } finally {
            // Closed in finally so an exception while reading rows does not leave the cursor open.
            _cursor.close();
        }
    }

    @Override
    public Bill findBillById(final String id) {
        Bill rv;
        // Returns null when no row matches; when several rows match, only the first is used.
        l _statement = l.b("SELECT * FROM bills WHERE id = ?", 1);
        if (id == null) {
            _statement.a(1);
        } else {
            _statement.a(1, id);
        }

        this.database.b();
        Cursor _cursor = a(this.database, _statement, false);

        try {
            int _cursorIndexOfId = b(_cursor, "id");
            int _cursorIndexOfDateTime = b(_cursor, "date_time");
            int _cursorIndexOfDescription = b(_cursor, "description");
            int _cursorIndexOfAmount = b(_cursor, "amount");
            int _cursorIndexOfCurrency = b(_cursor, "currency");
            int _cursorIndexOfCreditorEmail = b(_cursor, "creditor_email");
            int _cursorIndexOfGroupName = b(_cursor, "group_name");
            int _cursorIndexOfValid = b(_cursor, "valid");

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

                // The constructor derives an id from date, description and group. setId then
                // replaces it with the stored id, which wins even if those fields changed after
                // insert.
                _tmp = new Bill(_tmpDateTime, _tmpDescription, _tmpAmount, _tmpCurrency, _tmpCreditorEmail, _tmpGroupName, _tmpValid);
                _tmp.setId(_cursor.getString(_cursorIndexOfId));
                rv = _tmp;
            } else {
                rv = null;
            }
        } finally {
            _cursor.close();
            _statement.b();
        }

        return rv;
    }

    @Override
    public LiveData<List<Bill>> observeBillsByGroup(final String group_name) {
        // Newest first by date_time. The table list passed below names only bills, whereas
        // observeBillDetailsById also names debtors.
        final l _statement = l.b("SELECT * FROM bills WHERE group_name = ? ORDER BY date_time DESC", 1);
        if (group_name == null) {
            _statement.a(1);
        } else {
            _statement.a(1, group_name);
        }

        return this.database.g().a(new String[]{"bills"}, false, new Callable<List<Bill>>() {
            // _statement.b() runs only when this callable is finalized. call() reuses the same
            // _statement on every run, so b() is not invoked there.
            public void finalize() {
                _statement.b();
            }

            public List<Bill> call() {
                Cursor _cursor = a(BillDaoImpl.this.database, _statement, false);

                List<Bill> _tmpList;
                try {
                    int _cursorIndexOfId = b(_cursor, "id");
                    int _cursorIndexOfDateTime = b(_cursor, "date_time");
                    int _cursorIndexOfDescription = b(_cursor, "description");
                    int _cursorIndexOfAmount = b(_cursor, "amount");
                    int _cursorIndexOfCurrency = b(_cursor, "currency");
                    int _cursorIndexOfCreditorEmail = b(_cursor, "creditor_email");
                    int _cursorIndexOfGroupName = b(_cursor, "group_name");
                    int _cursorIndexOfValid = b(_cursor, "valid");
                    // Sized from the row count so the list does not grow while it is filled.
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

    @Override
    public LiveData<BillDetails> observeBillDetailsById(final String id) {
        final l _statement = l.b("SELECT * FROM bills WHERE id = ?", 1);
        if (id == null) {
            _statement.a(1);
        } else {
            _statement.a(1, id);
        }

        // Both debtors and bills are named because the result combines rows from each.
        return this.database.g().a(new String[]{"debtors", "bills"}, false, new Callable<BillDetails>() {
            public void finalize() {
                _statement.b();
            }

            public BillDetails call() {
                Cursor _cursor = a(BillDaoImpl.this.database, _statement, true);

                BillDetails _tmpResult;

                try {
                    int _cursorIndexOfId = b(_cursor, "id");
                    int _cursorIndexOfDateTime = b(_cursor, "date_time");
                    int _cursorIndexOfDescription = b(_cursor, "description");
                    int _cursorIndexOfAmount = b(_cursor, "amount");
                    int _cursorIndexOfCurrency = b(_cursor, "currency");
                    int _cursorIndexOfCreditorEmail = b(_cursor, "creditor_email");
                    int _cursorIndexOfGroupName = b(_cursor, "group_name");
                    int _cursorIndexOfValid = b(_cursor, "valid");
                    a_2<String, ArrayList<Debtor>> _collectionDebtors = new a_2<>();

                    // The first pass only collects bill ids as keys with empty lists, so
                    // loadDebtors can fetch all their debtors together. Bills are built in the
                    // second pass.
                    while (_cursor.moveToNext()) {
                        String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        ArrayList<Debtor> _tmpDebtorsCollection = _collectionDebtors.get(_tmpKey);
                        if (_tmpDebtorsCollection == null) {
                            _tmpDebtorsCollection = new ArrayList<>();
                            _collectionDebtors.put(_tmpKey, _tmpDebtorsCollection);
                        }

                    }

                    // Rewinds before the bill rows are read again. loadDebtors runs its own query
                    // on a separate cursor.
                    _cursor.moveToPosition(-1);
                    BillDaoImpl.this.loadDebtors(_collectionDebtors);

                    // When no bill has this id, the emitted value is null, not an empty
                    // BillDetails.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }

                    Bill _tmpBill;

                    // A row whose columns are all null yields a null bill rather than a Bill with
                    // null fields.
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

                    // A bill with no debtors rows still gets an empty list, never a missing one.
                    ArrayList<Debtor> _tmpDebtorsCollection_1 = _collectionDebtors.get(_cursor.getString(_cursorIndexOfId));
                    if (_tmpDebtorsCollection_1 == null) {
                        _tmpDebtorsCollection_1 = new ArrayList<>();
                    }

                    ArrayList<Debtor> _tmpDebtorsCollection = _tmpDebtorsCollection_1;
                    // The fields are set directly. _tmpBill can be null after the all-null check,
                    // and getBill() on such a result never returns null; it ends at its throw null
                    // path.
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
