package app.valtarix.xml;

import android.content.Context;

import app.bill.data.BillRepositoryImpl;
import app.bill.data.DebtorDao;
import app.valtarix.xml.bills.data.GroupMemberRepositoryImpl;
import app.bill.data.GroupRepositoryImpl;
import app.bill.data.MembersRepository;
import app.valtarix.xml.bills.repository.BillRepository2;
import app.valtarix.xml.bills.repository.DebtorRepository;
import app.valtarix.xml.bills.repository.GroupMemberRepository;
import app.valtarix.xml.bills.repository.GroupRepository2;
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
    public GroupMemberRepository provideBills(Context context) {
        // Each call looks up the database and creates a new AppExecutors. Whether repositories are
        // reused depends on the getInstance methods it calls.
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        // Built over the group member DAO.
        return GroupMemberRepositoryImpl.Companion.getInstance(
                new AppExecutors(null, null, null, 7, null),
                database.getGroupMemberDao());
    }

    /**
     * Provide the {@link GroupRepository2} object.
     */
    public GroupRepository2 provideDebtors(Context context) {
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        // Built over the member DAO.
        return GroupRepositoryImpl.Companion.getInstance(
                new AppExecutors(null, null, null, 7, null),
                database.getMemberDao());
    }

    /**
     * Provide the {@link DebtorRepository} object.
     */
    public DebtorRepository provideMembers(Context context) {
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        // Built over the group DAO.
        return DebtorDao.Companion.getInstance(
                new AppExecutors(null, null, null, 7, null),
                database.getGroupDao());
    }

    /**
     * Provide the {@link MemberRepository} object.
     */
    public MemberRepository provideSettlements(Context context) {
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        // Built over the debtor DAO.
        return MembersRepository.Companion.getInstance(
                new AppExecutors(null, null, null, 7, null),
                database.getDebtorDao());
    }

    /**
     * Provide the {@link BillRepository2} object.
     */
    public BillRepository2 provideGroups(Context context) {
        ValtaRixDatabase database = ValtaRixDatabase.Companion.getDatabase(context);
        // Built over the bill DAO.
        return BillRepositoryImpl.Companion.getInstance(
                new AppExecutors(null, null, null, 7, null),
                database.getBillDao());
    }

    /**
     * Private, so instance is the only RepositoryProvider created.
     */
    private RepositoryProvider() {
    }

    public static final RepositoryProvider instance;

    static {
        RepositoryProvider provider = new RepositoryProvider();
        // Created once, when the class is initialised.
        instance = provider;
    }
}
