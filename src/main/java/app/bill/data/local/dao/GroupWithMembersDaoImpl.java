/*
 * Data access for the link rows that tie groups to members. Adapters built in the constructor hold
 * the insert, delete and update SQL for a GroupMember's group name and member email. Each write
 * method runs one adapter in its own transaction, away from the main thread. getMembersByGroupName
 * turns a join of members and groups_members into LiveData that the invalidation tracker refreshes
 * after writes to either table. As a result, inserting a link through this class updates any
 * observed member list for that group.
 */
package app.bill.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bill.data.GroupWithMembersDao;
import app.bills.GroupMember;
import app.bills.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

/**
 * Reads and writes the groups_members table, and joins it with members.
 */
public final class GroupWithMembersDaoImpl implements GroupWithMembersDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<GroupMember> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<GroupMember> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<GroupMember> updateAdapter;

    public GroupWithMembersDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<GroupMember>(__db) {
            public String createQuery() {
                // OR IGNORE: adding a member the group already has changes nothing.
                return "INSERT OR IGNORE INTO `groups_members`(`group_name`,`member_email`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, GroupMember value) {
                stmt.bindString(1, value.getGroupName());
                stmt.bindString(2, value.getMemberEmail());
            }
        };
        // A link row is identified by both columns together, so both must match for a row to be
        // deleted.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<GroupMember>(__db) {
            public String createQuery() {
                return "DELETE FROM `groups_members` WHERE `group_name` = ? AND `member_email` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, GroupMember value) {
                stmt.bindString(1, value.getGroupName());
                stmt.bindString(2, value.getMemberEmail());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<GroupMember>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `groups_members` SET `group_name` = ?,`member_email` = ? WHERE `group_name` = ? AND `member_email` = ?";
            }

            // The value's two fields fill both the SET and the WHERE positions, so only a row
            // already holding exactly this group name and member email is matched.
            public void bind(SupportSQLiteStatement stmt, GroupMember value) {
                stmt.bindString(1, value.getGroupName());
                stmt.bindString(2, value.getMemberEmail());
                stmt.bindString(3, value.getGroupName());
                stmt.bindString(4, value.getMemberEmail());
            }
        };
    }

    @Override
    public void insert(GroupMember value) {
        // Throws on the main thread unless the database allows main-thread queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(value);
            // Reached only if the insert did not throw; otherwise endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(GroupMember value) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(GroupMember value) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The count returned by handle is ignored, so removing a link that does not exist is
            // silent.
            this.deletionAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Member>> getMembersByGroupName(final String groupName) {
        // An inner join, so a link whose member_email matches no member row adds nothing. A member
        // appears once for each matching link row in this group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT members.* FROM members INNER JOIN groups_members ON members.email = groups_members.member_email WHERE groups_members.group_name = ?", 1);
        // A null group name binds NULL, which equals no value in SQL, so the list comes back
        // empty.
        if (groupName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupName);
        }

        // Both tables are named: a change to either can change the result.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"members", "groups_members"}, false, new Callable<List<Member>>() {
            // Releases the pooled statement when the garbage collector finalizes the callable.
            public void finalize() {
                _statement.release();
            }

            public List<Member> call() {
                Cursor _cursor = query(GroupWithMembersDaoImpl.this.database, _statement, false);
                try {
                    // Column indexes are resolved once before the loop rather than for each row; a
                    // missing column throws.
                    int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
                    // Presized from the row count. With no ORDER BY, rows arrive in whatever order
                    // SQLite returns them.
                    List<Member> _result = new ArrayList<>(_cursor.getCount());
                    // Starting before the first row, moveToNext visits every row; zero rows give
                    // an empty list, never null.
                    while (_cursor.moveToNext()) {
                        _result.add(new Member(_cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfEmail)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
