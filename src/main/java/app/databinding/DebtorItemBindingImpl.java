/*
 * Binds a debtor row in both directions. executeBindings copies the member's name, checked state
 * and share into the check box and text field, and two inverse listeners copy user edits back into
 * the current BillMember. setModel marks flag 0x1 and invalidateAll marks 0x2. Values are written
 * on either flag, but the listeners are attached only on the invalidateAll pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.addbill.BillMember;

/**
 * Binds a BillMember both ways: the check box says whether the member owes a share of the bill,
 * the field holds the share.
 */
public class DebtorItemBindingImpl extends DebtorItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.CheckBox checkedView;
    public final android.widget.EditText shareView;
    // inverse listeners
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            BillMember model = mModel;
            // With no model set, the change is dropped and not stored.
            if (model != null) {
                model.setChecked(checkedView.isChecked());
            }
        }
    };
    public InverseBindingListener shareListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            BillMember model = mModel;
            if (model != null) {
                // The share is stored as the field's raw text, unparsed.
                model.setShare(TextViewBindingAdapter.getTextString(shareView));
            }
        }
    };

    public DebtorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: row layout, check box and share field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DebtorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkedView = (android.widget.CheckBox) bindings[1];
        this.checkedView.setTag(null);
        this.shareView = (android.widget.EditText) bindings[2];
        this.shareView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (variableId != 1) {
            return false;
        }
        setModel((BillMember) variable);
        return true;
    }

    @Override
    public void setModel(BillMember Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillMember model = mModel;
        String name = null;
        boolean checked = false;
        String share = null;
        if (model != null) {
            // The member's name becomes the check box's label, so getMember() must not return null
            // for a set model.
            name = model.getMember().getName();
            checked = model.isChecked();
            share = model.getShare();
        }
        // For a null model the box is unchecked and unlabelled and the share field is emptied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.checkedView.setText(name);
            this.checkedView.setChecked(checked);
            // TextViewBindingAdapter.setText leaves the field untouched when its text already
            // equals share.
            TextViewBindingAdapter.setText(this.shareView, share);
        }
        // The listeners write back into whichever model is set when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            // On the first pass the values above are written before these listeners exist, so
            // setting them does not echo back into the model.
            CompoundButtonBindingAdapter.setListeners(this.checkedView, null, checkedListener);
            TextViewBindingAdapter.setTextWatcher(this.shareView, null, null, null, shareListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
