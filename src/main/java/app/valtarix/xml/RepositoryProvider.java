/*
 * Hands out the five repository interfaces, each built by the matching implementation's
 * getInstance from a new AppExecutors and one DAO of the ValtaRixDatabase for the given context.
 * The provider itself has a single instance, reached through the static instance field.
 */
package app.valtarix.xml;

import android.content.Context;

import app.bill.data.BillRepositoryImpl;
import app.bill.data.DebtorRepositoryImpl;
import app.valtarix.xml.bills.data.GroupMemberRepositoryImpl;
import app.bill.data.GroupRepositoryImpl;
import app.bill.data.MemberRepositoryImpl;
import app.valtarix.xml.bills.repository.BillRepository;
import app.valtarix.xml.bills.repository.DebtorRepository;
import app.valtarix.xml.bills.repository.GroupMemberRepository;
import app.valtarix.xml.bills.repository.GroupRepository;
import app.valtarix.xml.bills.repository.MemberRepository;
import app.valtarix.xml.util.AppExecutors;

import org.veltator.valtarix.data.local.ValtaRixDatabase;

/**
 * Provides the repositories backed by the local database.
 */
public final class RepositoryProvider {

    /**
     * Provide the {@link GroupMemberRepository} object.
     */
    public GroupMemberRepository provideGroupMembers(Context context) {
        // The database is looked up on each call rather than stored in a field, so the provider
        // keeps no state between calls. The other four methods follow the same pattern.
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        // Each call builds a new AppExecutors and passes it, together with the DAO, to
        // getInstance.
        return GroupMemberRepositoryImpl.Companion.getInstance(
                new AppExecutors(),
                database.getGroupMemberDao());
    }

    /**
     * Provide the {@link GroupRepository} object.
     */
    public GroupRepository provideGroups(Context context) {
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        return GroupRepositoryImpl.Companion.getInstance(
                new AppExecutors(),
                database.getGroupDao());
    }

    /**
     * Provide the {@link DebtorRepository} object.
     */
    public DebtorRepository provideDebtors(Context context) {
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        return DebtorRepositoryImpl.Companion.getInstance(
                new AppExecutors(),
                database.getDebtorDao());
    }

    /**
     * Provide the {@link MemberRepository} object.
     */
    public MemberRepository provideMembers(Context context) {
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        return MemberRepositoryImpl.Companion.getInstance(
                new AppExecutors(),
                database.getMemberDao());
    }

    /**
     * Provide the {@link BillRepository} object.
     */
    public BillRepository provideBills(Context context) {
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        return BillRepositoryImpl.Companion.getInstance(
                new AppExecutors(),
                database.getBillDao());
    }

    /**
     * The constructor is private, so the static instance is the only RepositoryProvider.
     */
    private RepositoryProvider() {
    }

    /**
     * Assigned once in the static initializer when the class loads, and final after that.
     */
    public static final RepositoryProvider instance;

    static {
        instance = new RepositoryProvider();
    }
}
