/*
 * Fills a balances list and a swipe-to-refresh layout from a BalancesViewModel, and re-runs only
 * the parts whose inputs changed. setViewModel, the LiveData change callbacks and invalidateAll
 * each set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock, re-subscribes to the view model's members and loading LiveData, and pushes
 * their values into the views. Bits are 1 members, 2 loading, 4 view model and 8 full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.adapter.BalancesBindingAdapter;
import app.balances.BalancesViewModel;
import app.bills.Member;
import app.util.SwipeBindingAdapter;
import org.veltator.valtarix.util.ScrollChildSwipeRefreshLayout;

public class BalancesListBinding extends FragmentBalancesBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 8.
     */
    public long mDirtyFlags = -1L;

    public BalancesListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the two bound views into an array: index 0 is the swipe layout and
        // index 1 is the list, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BalancesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding watches: slot 0 is members and slot 1 is
        // loading.
        super(bindingComponent, root, 2, (ListView) bindings[1], (ScrollChildSwipeRefreshLayout) bindings[0]);
        balances.setTag(null);
        swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        // Flags are copied and cleared under the lock. A change that lands while the views are
        // being written sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BalancesViewModel localVMData = viewModel;
        boolean localVMRefreshing = false;
        List<Member> localVMBalances = null;
        // 13 is 8|4|1: a full invalidate, a new view model, or changed members. For example, if
        // only loading changed, the flags are 2, so 2&13 is 0 and the list is not touched.
        if ((localDirtyFlags & 15L) != 0L) {
            if ((localDirtyFlags & 13L) != 0L) {
                LiveData<List<Member>> vmBalances = localVMData != null ? localVMData.getMembers() : null;
                // Points slot 0 at whatever LiveData the current view model returns, so later
                // member changes come back through onFieldChange with localFieldId 0. A null view
                // model leaves the slot with nothing to observe.
                updateLiveDataRegistration(0, vmBalances);
                if (vmBalances != null) {
                    localVMBalances = vmBalances.getValue();
                }
            }
            if ((localDirtyFlags & 14L) != 0L) {
                LiveData<Boolean> vmRefreshing = localVMData != null ? localVMData.getLoading() : null;
                updateLiveDataRegistration(1, vmRefreshing);
                // safeUnbox turns a null LiveData or a null value into false, so the spinner stays
                // hidden until loading has a value.
                localVMRefreshing = ViewDataBinding.safeUnbox(vmRefreshing != null ? vmRefreshing.getValue() : null);
            }
        }
        if ((localDirtyFlags & 13L) != 0L) {
            BalancesBindingAdapter.setBalances(this.balances, localVMBalances);
        }
        // 12 is 8|4: the refresh listener depends only on the view model itself, not on either
        // LiveData.
        if ((localDirtyFlags & 12L) != 0L) {
            SwipeBindingAdapter.setRefreshListener(this.swipeRefresh, localVMData);
        }
        if ((localDirtyFlags & 14L) != 0L) {
            this.swipeRefresh.setRefreshing(localVMRefreshing);
        }
    }

    @Override
    public void setViewModel(@Nullable BalancesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // 1 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onChangeBalances(LiveData<List<Member>> localVMBalances, int fieldId) {
        // Only fieldId 0 marks bit 1. Any other id returns false and leaves the flags alone, and
        // the same rule holds in onChangeRefreshing for bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRefreshing(LiveData<Boolean> localVMRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 routes to the
        // members handler and 1 to loading. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                result = onChangeBalances((LiveData<List<Member>>) object, fieldId);
                break;
            case 1:
                result = onChangeRefreshing((LiveData<Boolean>) object, fieldId);
                break;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((BalancesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
