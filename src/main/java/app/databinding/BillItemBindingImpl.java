/*
 * Fills a bill row's three text views from a BillViewModel and routes row clicks to a BillHandler.
 * Setters record which variable changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and redraws only what they cover. The
 * row's click goes through OnClickListener to _internalCallbackOnClick, which looks up the handler
 * and view model at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.billitem.BillHandler;
import app.billitem.BillViewModel;
import app.binding.callback.OnClickListener;

/**
 * Binds one bill row: description, amount and date; a click hands the row's view model to the
 * handler.
 */
public class BillItemBindingImpl extends BillItemBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView descriptionView;
    public final android.widget.TextView amountView;
    public final android.widget.TextView dateView;
    // listeners
    public final View.OnClickListener mCallback1;

    public BillItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the row layout at 0 and the description, amount and date views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BillItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[1];
        this.descriptionView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[2];
        this.amountView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[3];
        this.dateView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one here, so the click callback does not check it.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with the invalidateAll bit alone; both masks in
                // executeBindings cover it, so the texts and the click listener are set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 selects the view model and id 2 the handler; any other id is refused with
        // false.
        if (variableId == 1) {
            setViewModel((BillViewModel) variable);
        } else if (variableId == 2) {
            setHandler((BillHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(BillViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setHandler(BillHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Setting only a handler leaves flags at 0x2, which neither mask in executeBindings
        // covers, so nothing is redrawn; the next click still reads the new handler.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a setter running during this pass
            // raises its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillViewModel viewModel = mViewModel;
        String description = null;
        String amount = null;
        String date = null;
        // 0x5 = viewModel (0x1) or invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            description = viewModel.getDescription();
            amount = viewModel.getAmount();
            date = viewModel.getDate();
        }
        // With a null view model, all three views are given null text, which empties a reused row.
        if ((dirtyFlags & 0x5L) != 0) {
            this.descriptionView.setText(description);
            this.amountView.setText(amount);
            this.dateView.setText(date);
        }
        // The click reads handler and view model when it fires, so it is attached once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BillHandler Handler = mHandler;
        // Without a handler a click does nothing; the view model passed on may be null if none was
        // set.
        if (Handler != null) {
            Handler.onClick(mViewModel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): handler
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
