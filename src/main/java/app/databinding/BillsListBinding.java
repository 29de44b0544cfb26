/*
 * Drives a bills screen from a BillsViewModel. It toggles a container's visibility from an empty
 * flag, shows the refresh spinner from a refreshing flag, connects pull-to-refresh to the view
 * model, and sends add-button clicks to addBill. Dirty bits are 1 empty, 2 refreshing, 4 view
 * model and 8 full invalidate. LiveData callbacks and setViewModel set these bits and request a
 * rebind, and executeBindings clears them and updates only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.billlist.BillsViewModel;
import app.binding.callback.OnClickListener;
import app.util.SwipeBindingAdapter;
import org.veltator.valtarix.R;
import org.veltator.valtarix.util.ScrollChildSwipeRefreshLayout;

public class BillsListBinding extends FragmentBillsBinding implements OnClickListener.Listener {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two views listed here have ids but no binding expressions; they still get array slots,
     * the bill container at 3 and the list at 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frag_bill_bill_container, 3);
        sViewsWithIds.put(R.id.frag_bill_bills_list, 4);
    }

    @NonNull
    public final LinearLayout container;
    /**
     * Built once in the constructor with source id 1 and attached only on a full invalidate; its
     * clicks arrive at _internalCallbackOnClick.
     */
    public final View.OnClickListener mCallback1;

    public long mDirtyFlags = -1L;

    public BillsListBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 swipe layout, 1 container, 2 add button, 3 bill container, 4 list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public BillsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots: 0 is the empty flag and 1 is the refreshing flag.
        super(bindingComponent, root, 2, (Button) bindings[2], (RelativeLayout) bindings[3], (RecyclerView) bindings[4], (ScrollChildSwipeRefreshLayout) bindings[0]);
        addBillButton.setTag(null);
        swipeRefresh.setTag(null);
        container = (LinearLayout) bindings[1];
        container.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll requests the first pass, and that first pass is the one
        // that attaches it.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to the empty handler and slot 1 to the refreshing handler; any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeEmpty((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeRefreshing((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeEmpty(LiveData<Boolean> viewModelEmpty, int fieldId) {
        // Only fieldId 0 sets the bit; other ids return false, and onChangeRefreshing follows the
        // same rule for bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRefreshing(LiveData<Boolean> viewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 starts every block: each mask in executeBindings includes it, and the click
            // listener is attached only under this bit.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelEmpty = null;
        boolean viewModelEmptyValue = false;
        boolean viewModelRefreshingValue = false;
        LiveData<Boolean> viewModelRefreshing = null;
        BillsViewModel viewModelLocal = viewModel;
        int containerVisibility = 0;

        // 15 covers all four bits.
        if ((localDirtyFlags & 15) != 0) {
            // 13 is 8|4|1. For example, if empty becomes true, the flags are 1, the value reads
            // true and containerVisibility is VISIBLE. A null view model or a null value unboxes
            // to false and gives GONE.
            if ((localDirtyFlags & 13) != 0) {
                viewModelEmpty = (viewModelLocal != null) ? viewModelLocal.getEmpty() : null;
                updateLiveDataRegistration(0, viewModelEmpty);
                viewModelEmptyValue = ViewDataBinding.safeUnbox(viewModelEmpty != null ? viewModelEmpty.getValue() : null);
                if ((localDirtyFlags & 13) != 0) {
                    if (viewModelEmptyValue) {
                        // if true
                        localDirtyFlags |= 32;
                    } else {
                        // if false
                        localDirtyFlags |= 16;
                    }
                }
                containerVisibility = viewModelEmptyValue ? View.VISIBLE : View.GONE; // visible: gone
            }
            if ((localDirtyFlags & 14) != 0) {
                viewModelRefreshing = (viewModelLocal != null) ? viewModelLocal.getRefreshing() : null;
                updateLiveDataRegistration(1, viewModelRefreshing);
                viewModelRefreshingValue = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
            }
        }
        // The callback reads viewModel at click time, so a later setViewModel works without
        // attaching the listener again.
        if ((localDirtyFlags & 8) != 0) {
            //set listener
            this.addBillButton.setOnClickListener(this.mCallback1);
        }
        // 12 is 8|4: the refresh listener follows the view model object only, not either LiveData.
        if ((localDirtyFlags & 12) != 0) {
            SwipeBindingAdapter.setRefreshListener(this.swipeRefresh, viewModelLocal);
        }
        // 14 is 8|4|2, so the spinner updates on a refreshing change, a new view model, or a full
        // invalidate.
        if ((localDirtyFlags & 14) != 0) {
            this.swipeRefresh.setRefreshing(viewModelRefreshingValue);
        }
        if ((localDirtyFlags & 13) != 0) {
            this.container.setVisibility(containerVisibility);
        }
    }

    @Override
    public void setViewModel(@Nullable BillsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The view model is read when the click happens; with no view model set, the click does
        // nothing.
        BillsViewModel viewModelLocal = viewModel;
        if (viewModelLocal != null)
            viewModelLocal.addBill();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((BillsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
