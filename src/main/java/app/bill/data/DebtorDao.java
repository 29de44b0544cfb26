package app.bill.data;

import kotlin.jvm.internal.Intrinsics;

import app.bills.BillDetails;
import app.valtarix.xml.bills.repository.DebtorRepository;
import app.valtarix.xml.util.AppExecutors;

public final class DebtorDao implements DebtorRepository {
    /**
     * Null until Factory.getInstance first runs; after that it is returned for every later call.
     */
    public static volatile DebtorDao instance;
    public static final Factory Companion = new Factory();
    public final AppExecutors appExecutors;
    public final DebtorDaoBase debtorDao;

    public DebtorDao(AppExecutors appExecutors, DebtorDaoBase debtorDao) {
        this.appExecutors = appExecutors;
        this.debtorDao = debtorDao;
    }

    public static final class Factory {
        // Lazily creates the shared instance, locking on the class reference.
        public final DebtorDao getInstance(AppExecutors appExecutors, DebtorDaoBase debtorDao) {
            Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
            Intrinsics.checkParameterIsNotNull(debtorDao, "debtorDao");
            if (DebtorDao.instance == null) {
                synchronized (DebtorDaoClassRef.INSTANCE) {
                    if (DebtorDao.instance == null) {
                        DebtorDao.instance = new DebtorDao(appExecutors, debtorDao);
                    }
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                }
            }
            DebtorDao instance = DebtorDao.instance;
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
        this.debtorDao.insertBillDebtors(billDetails);
    }
}
