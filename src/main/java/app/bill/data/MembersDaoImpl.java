/*
 * Room-style data access for member rows. Three adapters, built once in the constructor, hold the
 * insert, delete and update SQL and bind a Member's fields to it. insert, update and delete each
 * run one adapter inside its own transaction, away from the main thread. getMemberByEmail prepares
 * a one-parameter query and wraps it in LiveData from the database's invalidation tracker, which
 * reruns the query after changes to the members table.
 */
package app.bill.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bills.Member;

import java.util.concurrent.Callable;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

/**
 * Reads and writes the members table.
 */
public final class MembersDaoImpl implements MembersDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Member> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Member> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<Member> updateAdapter;

    public MembersDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Member>(__db) {
            public String createQuery() {
                // OR IGNORE: a stored member keeps its row. REPLACE would delete it first and so
                // cascade away their group memberships, bills and debts.
                return "INSERT OR IGNORE INTO `members`(`name`,`email`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, Member value) {
                stmt.bindString(1, value.getName());
                stmt.bindString(2, value.getEmail());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Member>(__db) {
            public String createQuery() {
                return "DELETE FROM `members` WHERE `email` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Member value) {
                stmt.bindString(1, value.getEmail());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Member>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `members` SET `name` = ?,`email` = ? WHERE `email` = ?";
            }

            // The value's email fills both the new email and the WHERE key. The row updated is
            // therefore the one already holding that email, and only its name can change.
            public void bind(SupportSQLiteStatement stmt, Member value) {
                stmt.bindString(1, value.getName());
                stmt.bindString(2, value.getEmail());
                stmt.bindString(3, value.getEmail());
            }
        };
    }

    @Override
    public void insert(Member value) {
        // Throws if called on the main thread unless the database allows main-thread queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(value);
            // Marked successful only after the adapter returns; if the adapter throws,
            // endTransaction in the finally block rolls the transaction back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Member value) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // UPDATE OR ABORT: a constraint conflict throws, which skips setTransactionSuccessful
            // so nothing is committed.
            this.updateAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(Member value) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Deletes by the value's email. The deleted-row count from handle is discarded, so
            // deleting a member that is not stored raises no error.
            this.deletionAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<Member> getMemberByEmail(final String email) {
        // Acquired once here and reused by every rerun of call below until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM members WHERE email = ?", 1);
        // A null email binds SQL NULL, and email = NULL is never true, so the LiveData then holds
        // null.
        if (email == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, email);
        }

        // Only changes to members trigger a rerun; false means the query is not wrapped in a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"members"}, false, new Callable<Member>() {
            // Returns the pooled statement once the garbage collector finalizes this callable.
            public void finalize() {
                _statement.release();
            }

            public Member call() {
                Cursor _cursor = query(MembersDaoImpl.this.database, _statement, false);
                try {
                    // null while no member has this email.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Only the first matching row is read; columns are found by name, and a
                    // missing column throws.
                    return new Member(_cursor.getString(getColumnIndexOrThrow(_cursor, "name")), _cursor.getString(getColumnIndexOrThrow(_cursor, "email")));
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
