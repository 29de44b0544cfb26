/*
 * Shows one Currency as a single line of text in a row. setModel records a flag and requests a
 * rebind. executeBindings builds the text and writes it when the model or invalidateAll flag is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Currency;

/**
 * Binds a Currency to a row that shows its code, symbol and name.
 */
public class CurrencyItemBindingImpl extends CurrencyItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleView;

    public CurrencyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the row layout and the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CurrencyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the invalidateAll bit, which the 0x3 mask in
                // executeBindings covers.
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
        // Only variable id 1, the model, is accepted; other ids return false.
        if (variableId != 1) {
            return false;
        }
        setModel((Currency) variable);
        return true;
    }

    @Override
    public void setModel(Currency Model) {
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
        Currency model = mModel;
        String text = null;
        // A null model leaves text null, so the title is emptied.
        if (model != null) {
            // Joins code, symbol and name with single spaces, the last two for the default locale;
            // for example, USD in an English locale gives "USD $ US Dollar".
            text = model.getCurrencyCode() + " " + model.getSymbol() + " " + model.getDisplayName();
        }
        // The text is built on every pass but written only when the model or invalidateAll bit is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setText(text);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
