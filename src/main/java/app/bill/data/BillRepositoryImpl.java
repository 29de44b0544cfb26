/*
 * Serves bill reads and writes by passing each call straight to a BillDao. Only saveBill hands its
 * work to the background executor; the other methods run on the caller's thread, and the two list
 * and detail lookups return LiveData from the DAO. One shared instance is handed out through
 * Companion.getInstance, which uses double-checked locking on the volatile instance field.
 */
package app.bill.data;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import app.bills.Bill;
import app.bills.BillDetails;
import app.valtarix.xml.bills.repository.BillRepository;
import app.valtarix.xml.util.AppExecutors;

import java.util.List;

public final class BillRepositoryImpl implements BillRepository {
    /**
     * Volatile so a thread that reads the field outside the lock sees a fully built object once
     * another thread has assigned it.
     */
    public static volatile BillRepositoryImpl instance;
    public static final Factory Companion = new Factory(null);
    public final AppExecutors appExecutors;
    public final BillDao billDao;

    public BillRepositoryImpl(AppExecutors appExecutors, BillDao billDao) {
        this.appExecutors = appExecutors;
        this.billDao = billDao;
    }

    /**
     * The marker argument is ignored; the factory passes null here.
     */
    public BillRepositoryImpl(AppExecutors appExecutors, BillDao billDao, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(appExecutors, billDao);
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Lazily creates the shared instance, locking on the class reference.
        public final BillRepositoryImpl getInstance(AppExecutors appExecutors, BillDao billDao) {
            Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
            Intrinsics.checkParameterIsNotNull(billDao, "billDao");
            // This outer check skips the lock once the instance exists. Arguments passed on later
            // calls are then ignored, so the first caller's executors and DAO stay in use for the
            // life of the process.
            if (BillRepositoryImpl.instance == null) {
                synchronized (BillRepositoryImplClassRef.INSTANCE) {
                    // Checked again under the lock so two threads that both passed the outer check
                    // cannot each build an instance.
                    if (BillRepositoryImpl.instance == null) {
                        BillRepositoryImpl.instance = new BillRepositoryImpl(appExecutors, billDao, null);
                    }
                }
            }
            // Copied to a local so the null test and the return see the same value; the throwNpe
            // path runs only if the field is still null.
            BillRepositoryImpl instance = BillRepositoryImpl.instance;
            if (instance != null) {
                return instance;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void addBill(Bill bill) {
        Intrinsics.checkParameterIsNotNull(bill, "bill");
        this.billDao.insert(bill);
    }

    @Override
    public void deleteBill(Bill bill) {
        Intrinsics.checkParameterIsNotNull(bill, "bill");
        this.billDao.delete(bill);
    }

    @Override
    public Bill getBill(String billId) {
        Intrinsics.checkParameterIsNotNull(billId, "billId");
        return this.billDao.findBillById(billId);
    }

    @Override
    public void saveBill(final Bill bill) {
        Intrinsics.checkParameterIsNotNull(bill, "bill");
        // Returns before the update runs, so the caller cannot tell when the row has changed.
        this.appExecutors.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                BillRepositoryImpl.this.billDao.update(bill);
            }
        });
    }

    @Override
    public LiveData<List<Bill>> getBillsByGroup(String groupName) {
        Intrinsics.checkParameterIsNotNull(groupName, "groupName");
        return this.billDao.observeBillsByGroup(groupName);
    }

    @Override
    public LiveData<BillDetails> getBillDetails(String billId) {
        Intrinsics.checkParameterIsNotNull(billId, "billId");
        return this.billDao.observeBillDetailsById(billId);
    }
}
