/*
 * Sets up the bindings for the add/edit-group activity layout. The constructor maps the inflated
 * view tree into a four-slot array and passes the coordinator, drawer, toolbar and content frame
 * to the superclass. It then marks the binding dirty. The layout has no variables and no observed
 * fields, so setVariable and onFieldChange return false and executeBindings only clears the dirty
 * mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import org.veltator.valtarix.R;

public class AddEditGroupActivityBindingImpl extends AddEditGroupActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views land in slots 1 to 3 of the bindings array. Slot 0 is the layout root, which
        // the constructor casts to the drawer layout.
        sViewsWithIds.put(R.id.act_add_edit_group_toolbar, 1);
        sViewsWithIds.put(R.id.act_add_edit_group_coordinator_layout, 2);
        sViewsWithIds.put(R.id.act_edit_group_content_frame, 3);
    }

    public AddEditGroupActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 4 covers the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AddEditGroupActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (FrameLayout) bindings[3]
            );
        this.actAddEditGroupDrawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit exists here. It keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
