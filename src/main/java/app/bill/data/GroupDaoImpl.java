/*
 * Room DAO for the groups table. Single-group writes run in their own transactions through Room
 * insertion and deletion adapters, and plain lookups must run off the main thread. Detail reads
 * load the selected groups, then their groups_members rows, then their bills and those bills'
 * debtors, all in one transaction. Each detail list is built empty and filled in place through
 * maps keyed by group name or bill id. LiveData variants rerun their query whenever any table they
 * read changes.
 */
package app.bill.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.Group;
import app.bills.GroupDetails;
import app.bills.GroupMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;
import static androidx.room.util.StringUtil.appendPlaceholders;
import static androidx.room.util.StringUtil.newStringBuilder;

/**
 * Reads and writes the groups table, and reads groups with their groups_members rows and their
 * bills with debtors.
 */
public final class GroupDaoImpl extends GroupDao {
    // Every table a GroupDetails is read from. Its LiveData queries pass inTransaction false:
    // readGroupDetails runs its own transaction.
    private static final String[] DETAILS_TABLES = {"groups", "groups_members", "bills", "debtors"};

    /**
     * Converts the stored date_time and amount columns back into values when bills are read.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    // Only its loadDebtors is used, to fill the bills' debtors.
    public final BillDaoImpl billDao;
    public final EntityInsertionAdapter<Group> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Group> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<Group> updateAdapter;

    public GroupDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.billDao = new BillDaoImpl(__db);
        this.insertionAdapter = new EntityInsertionAdapter<Group>(__db) {
            public String createQuery() {
                // OR IGNORE: saving a group that exists keeps its row. REPLACE would delete it
                // first and so cascade away its members and bills.
                return "INSERT OR IGNORE INTO `groups`(`name`) VALUES (?)";
            }

            public void bind(SupportSQLiteStatement stmt, Group value) {
                stmt.bindString(1, value.getName());
            }
        };
        // Deletes by name alone; other fields of the Group are not used.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Group>(__db) {
            public String createQuery() {
                return "DELETE FROM `groups` WHERE `name` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Group value) {
                stmt.bindString(1, value.getName());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Group>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `groups` SET `name` = ? WHERE `name` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Group value) {
                stmt.bindString(1, value.getName());
                stmt.bindString(2, value.getName());
            }
        };
    }

    @Override
    public void insert(Group value) {
        // Room throws here if called on the main thread. The single insert is still wrapped in a
        // transaction so it commits only on success.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Group value) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed; that count is not used.
            this.updateAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(Group value) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Group>> getGroups() {
        // The statement is kept for the life of the LiveData, because the query reruns on each
        // invalidation, and it is released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `groups`", 0);
        // The callable reruns whenever the groups table changes while the LiveData is observed;
        // inTransaction false runs it without a surrounding transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"groups"}, false, new Callable<List<Group>>() {
            public void finalize() {
                _statement.release();
            }

            public List<Group> call() {
                Cursor _cursor = query(GroupDaoImpl.this.database, _statement, false);
                try {
                    int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
                    // The cursor's row count sizes the list up front.
                    List<Group> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new Group(_cursor.getString(_cursorIndexOfName)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Group findGroupByName(final String name) {
        RoomSQLiteQuery _statement = byName(name);
        // A plain blocking read, so it must run off the main thread.
        this.database.assertNotMainThread();
        Cursor _cursor = query(this.database, _statement, false);
        try {
            // Only the first matching row is read; no match gives null.
            return _cursor.moveToFirst() ? new Group(_cursor.getString(getColumnIndexOrThrow(_cursor, "name"))) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<GroupDetails> observeGroupDetailsByName(final String name) {
        final RoomSQLiteQuery _statement = byName(name);
        // A change to groups, groups_members, bills or debtors reruns the read, so the details
        // stay current.
        return this.database.getInvalidationTracker().createLiveData(DETAILS_TABLES, false, new Callable<GroupDetails>() {
            public void finalize() {
                _statement.release();
            }

            public GroupDetails call() {
                // null while no group has this name.
                List<GroupDetails> _result = readGroupDetails(_statement);
                // Only the first group the query selects is kept.
                return _result.isEmpty() ? null : _result.get(0);
            }
        });
    }

    @Override
    public LiveData<List<GroupDetails>> getGroupsDetails() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `groups`", 0);
        return this.database.getInvalidationTracker().createLiveData(DETAILS_TABLES, false, new Callable<List<GroupDetails>>() {
            public void finalize() {
                _statement.release();
            }

            public List<GroupDetails> call() {
                // Every group is read, each with its members and bills.
                return readGroupDetails(_statement);
            }
        });
    }

    @Override
    public GroupDetails getGroupDetails(final String name) {
        // Blocking variant of observeGroupDetailsByName, for background threads; the statement is
        // released even if the read throws.
        RoomSQLiteQuery _statement = byName(name);
        this.database.assertNotMainThread();
        try {
            List<GroupDetails> _result = readGroupDetails(_statement);
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _statement.release();
        }
    }

    private static RoomSQLiteQuery byName(String name) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `groups` WHERE `name` = ?", 1);
        // A null name binds NULL, and in SQL `name` = NULL matches no row, so the result is empty
        // and callers return null.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        return _statement;
    }

    // One query ending in an IN list, with one bound parameter per key.
    private static RoomSQLiteQuery inQuery(String sql, Set<String> keys) {
        StringBuilder _stringBuilder = newStringBuilder();
        _stringBuilder.append(sql);
        appendPlaceholders(_stringBuilder, keys.size());
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), keys.size());
        // SQLite parameters count from 1.
        int _argIndex = 1;
        for (String _item : keys) {
            _stmt.bindString(_argIndex++, _item);
        }
        return _stmt;
    }

    // Reads the groups the statement selects, each with its members and bills, in one transaction
    // so that all rows come from the same state of the database.
    private List<GroupDetails> readGroupDetails(RoomSQLiteQuery _statement) {
        this.database.beginTransaction();
        try {
            Cursor _cursor = query(this.database, _statement, true);
            try {
                int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
                // Both maps are keyed by group name and point at the same list objects set on each
                // GroupDetails, so the child queries below can add rows to the right group.
                ArrayMap<String, ArrayList<GroupMember>> _collectionMembers = new ArrayMap<>();
                ArrayMap<String, ArrayList<BillDetails>> _collectionBills = new ArrayMap<>();
                List<GroupDetails> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String _tmpKey = _cursor.getString(_cursorIndexOfName);
                    ArrayList<GroupMember> _tmpMembers = new ArrayList<>();
                    ArrayList<BillDetails> _tmpBills = new ArrayList<>();
                    _collectionMembers.put(_tmpKey, _tmpMembers);
                    _collectionBills.put(_tmpKey, _tmpBills);
                    GroupDetails _item = new GroupDetails();
                    _item.group = new Group(_tmpKey);
                    _item.members = _tmpMembers;
                    _item.bills = _tmpBills;
                    _result.add(_item);
                }
                // The lists given to the groups above are filled in place.
                loadMembers(_collectionMembers);
                loadBills(_collectionBills);
                // Marked successful only after both loads. If anything throws, endTransaction ends
                // it without success and the exception propagates.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    // Adds to each group's list its groups_members rows.
    private void loadMembers(ArrayMap<String, ArrayList<GroupMember>> membersByGroupName) {
        // Columns are read by position: 0 is group_name and 1 is member_email, in the SELECT's
        // order.
        RoomSQLiteQuery _stmt = inQuery("SELECT `group_name`,`member_email` FROM `groups_members` WHERE `group_name` IN (", membersByGroupName.keySet());
        Cursor _cursor = query(this.database, _stmt, false);
        try {
            while (_cursor.moveToNext()) {
                // get never returns null here, because the IN list holds exactly the map's keys. A
                // group Trip with members a and b gets two GroupMember rows added to its list.
                membersByGroupName.get(_cursor.getString(0)).add(new GroupMember(_cursor.getString(0), _cursor.getString(1)));
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    // Adds to each group's list its bills, each with its debtors.
    private void loadBills(ArrayMap<String, ArrayList<BillDetails>> billsByGroupName) {
        RoomSQLiteQuery _stmt = inQuery("SELECT * FROM `bills` WHERE `group_name` IN (", billsByGroupName.keySet());
        Cursor _cursor = query(this.database, _stmt, false);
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
            while (_cursor.moveToNext()) {
                // valid is stored as an integer and any nonzero value reads as true; the date is
                // read as a long and the amount as a string, and both go through converters.
                Bill _tmpBill = new Bill(this.converters.toDate(_cursor.getLong(_cursorIndexOfDateTime)), _cursor.getString(_cursorIndexOfDescription), this.converters.parseAmount(_cursor.getString(_cursorIndexOfAmount)), _cursor.getString(_cursorIndexOfCurrency), _cursor.getString(_cursorIndexOfCreditorEmail), _cursor.getString(_cursorIndexOfGroupName), _cursor.getInt(_cursorIndexOfValid) != 0);
                // The id is set after construction, from its own column.
                _tmpBill.setId(_cursor.getString(_cursorIndexOfId));
                ArrayList<Debtor> _tmpDebtors = new ArrayList<>();
                // Keyed by bill id so the debtor batch can reach each bill's list.
                _collectionDebtors.put(_tmpBill.getId(), _tmpDebtors);
                BillDetails _item = new BillDetails();
                _item.bill = _tmpBill;
                _item.debtors = _tmpDebtors;
                // Each bill goes to its group's list by group_name, always one of the IN keys, so
                // the lookup finds a list.
                billsByGroupName.get(_tmpBill.getGroupName()).add(_item);
            }
            // Debtors for every bill read are loaded in one batch after all bills are known, and
            // fill the lists placed above in place.
            this.billDao.loadDebtors(_collectionDebtors);
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }
}
