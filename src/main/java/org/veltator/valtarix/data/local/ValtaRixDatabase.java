/*
 * Declares the Room database with five DAO accessors and hands out one shared instance per
 * process. Callers go through Companion.getDatabase, which builds the database under LOCK on the
 * first call and returns that same object on every later call.
 */
package org.veltator.valtarix.data.local;

import android.content.Context;

import androidx.room.Room;

import androidx.room.RoomDatabase;

import app.bill.data.BillDao;
import app.bill.data.GroupDao;
import app.bill.data.DebtorDao;
import app.bill.data.GroupWithMembersDao;
import app.bill.data.MembersDao;

public abstract class ValtaRixDatabase extends RoomDatabase {

    /**
     * Stays null until the first getDatabase call. getDatabase reads and writes it only while
     * holding LOCK.
     */
    public static ValtaRixDatabase instance;
    public static final ValtaRixDatabase.Companion Companion = new ValtaRixDatabase.Companion();
    public static final Object LOCK = new Object();

    public abstract GroupDao getGroupDao();

    public abstract MembersDao getMemberDao();

    public abstract GroupWithMembersDao getGroupMemberDao();

    public abstract DebtorDao getDebtorDao();

    public abstract BillDao getBillDao();

    public static final class Companion {

        public Companion() {}

        // Builds the shared database instance on first use.
        public final ValtaRixDatabase getDatabase(Context context) {
            synchronized (LOCK) {
                if (instance == null) {
                    // The application context is used so that the shared instance does not keep a
                    // short-lived context, such as an Activity passed in by the caller, alive.
                    instance = (ValtaRixDatabase) Room.databaseBuilder(context.getApplicationContext(),
                            ValtaRixDatabase.class, "ValtaRix.db").build();
                }
                return instance;
            }
        }
    }
}
