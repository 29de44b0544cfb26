/*
 * Keeps the name of the shown group and derives that group's bills and an empty flag from it
 * through LiveData transformations. start sets the name, which makes switchMap ask the repository
 * for that group's bills. refresh sets the same name again with the refreshing flag raised, and
 * the switchMap function lowers it. addBill emits a one-off event carrying the current name.
 */
package app.billlist;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.bills.Bill;
import app.util.Event;
import app.valtarix.xml.bills.repository.BillRepository;

import java.util.List;

/**
 * The bills of the chosen group, newest first, whether there are none, and the request for the
 * add-bill screen.
 */
public final class BillsViewModel extends ViewModel {
    public final MutableLiveData<String> groupName = new MutableLiveData<>();
    public final LiveData<List<Bill>> bills;
    public final LiveData<Boolean> empty;
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>(false);
    public final MutableLiveData<Event<String>> addBillEvent = new MutableLiveData<>();

    public BillsViewModel(final BillRepository billRepository) {
        // Each new group name swaps the observed source for the repository's LiveData of that
        // group and drops the previous group's source.
        bills = Transformations.switchMap(groupName, new Function<String, LiveData<List<Bill>>>() {
            @Override
            public LiveData<List<Bill>> apply(String name) {
                refreshing.setValue(false);
                return billRepository.getBillsByGroup(name);
            }
        });
        empty = Transformations.map(bills, new Function<List<Bill>, Boolean>() {
            @Override
            public Boolean apply(List<Bill> list) {
                return list.isEmpty();
            }
        });
    }

    public void start(String name) {
        groupName.setValue(name);
    }

    /**
     * Reads the group's bills again.
     */
    public void refresh() {
        refreshing.setValue(true);
        // LiveData delivers a value even when it equals the current one, so while bills is
        // observed this reruns the switchMap function, which clears refreshing and queries the
        // repository again.
        groupName.setValue(groupName.getValue());
    }

    public void addBill() {
        addBillEvent.setValue(new Event<>(groupName.getValue()));
    }

    public LiveData<List<Bill>> getBills() {
        return bills;
    }

    public LiveData<Boolean> getEmpty() {
        return empty;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public LiveData<Event<String>> getAddBillEvent() {
        return addBillEvent;
    }
}
