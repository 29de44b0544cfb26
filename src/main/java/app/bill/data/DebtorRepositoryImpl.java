/*
 * Adds a bill together with its debtors by passing them to a DebtorDao, and gives out one shared
 * instance through its Factory companion. The instance is built by the first getInstance call with
 * that call's executors and DAO.
 */
package app.bill.data;

import kotlin.jvm.internal.Intrinsics;

import app.bills.BillDetails;
import app.valtarix.xml.bills.repository.DebtorRepository;
import app.valtarix.xml.util.AppExecutors;

public final class DebtorRepositoryImpl implements DebtorRepository {
    /**
     * Null until Factory.getInstance first runs; after that it is returned for every later call.
     */
    public static volatile DebtorRepositoryImpl instance;
    public static final Factory Companion = new Factory();
    public final AppExecutors appExecutors;
    public final DebtorDao debtorDao;

    public DebtorRepositoryImpl(AppExecutors appExecutors, DebtorDao debtorDao) {
        this.appExecutors = appExecutors;
        this.debtorDao = debtorDao;
    }

    public static final class Factory {
        // Lazily creates the shared instance, locking on the class reference.
        public final DebtorRepositoryImpl getInstance(AppExecutors appExecutors, DebtorDao debtorDao) {
            Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
            Intrinsics.checkParameterIsNotNull(debtorDao, "debtorDao");
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check inside the lock stops two threads that both saw null from building
            // two instances. Arguments to any later call are ignored.
            if (DebtorRepositoryImpl.instance == null) {
                synchronized (DebtorRepositoryImplClassRef.INSTANCE) {
                    if (DebtorRepositoryImpl.instance == null) {
                        DebtorRepositoryImpl.instance = new DebtorRepositoryImpl(appExecutors, debtorDao);
                    }
                }
            }
            // The volatile field is read once into a local, so the null check and the returned
            // value refer to the same read.
            DebtorRepositoryImpl instance = DebtorRepositoryImpl.instance;
            if (instance != null) {
                return instance;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void addBillDebtors(BillDetails billDetails) {
        Intrinsics.checkParameterIsNotNull(billDetails, "billDetails");
        // The DAO writes the bill first and then each debtor in list order.
        this.debtorDao.insertBillDebtors(billDetails);
    }
}
