/*
 * Binds a member row: the Member's name and email go to the title and subtitle views, and row
 * clicks go to a ClickListener handler. The model is read only during a rebind and is not
 * observed. Setters set bits 0x1 for the handler and 0x2 for the model, invalidateAll sets 0x4,
 * and executeBindings writes only the views those bits cover. The handler is wrapped in a reused
 * OnClickListenerImpl that passes each click to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.valtarix.xml.ClickListener;
import app.bills.Member;

public class MemberItemBindingImpl extends MemberItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // listeners
    public OnClickListenerImpl mHandlerOnClick;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;

    public MemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root LinearLayout at 0, the subtitle TextView at 1 and the title
        // TextView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because neither the Member nor the handler is observed.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks, 0x5 and 0x6, so a full invalidation rewrites the
                // listener and both texts.
                mDirtyFlags = 0x4L;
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
    public void setHandler(ClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the handler's variable id and 1 is the model's, matching setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setModel(Member Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // localize variables for thread safety
        // handler
        ClickListener Handler = mHandler;
        // model
        Member model = mModel;
        // model.email
        String modelEmail = null;
        // model.name
        String modelName = null;

        // Stays null when there is no handler, so the write below removes any listener left from
        // an earlier bind.
        android.view.View.OnClickListener handlerOnClick = null;
        // 0x5 is the handler bit plus invalidate-all. A model-only change (0x2) skips this branch.
        if ((dirtyFlags & 0x5L) != 0) {
            if (Handler != null) {
                if (mHandlerOnClick == null) {
                    mHandlerOnClick = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself here because Handler is non-null.
                handlerOnClick = mHandlerOnClick.setValue(Handler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Email and name are read together. A null model leaves both null, which clears
                // both text views.
                if (model != null) {
                    // read model.email
                    modelEmail = model.getEmail();
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(handlerOnClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The subtitle shows the email and the title shows the name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Click target for this wrapper, replaced on each rebind that has a handler.
         */
        public ClickListener value;
        /**
         * Returns null for a null value, so the caller installs no listener in that case.
         */
        public OnClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the handler. It relies on value being non-null,
            // which holds whenever this wrapper was returned by setValue.
            value.onClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 sets the model and id 3 sets the handler. Any other id returns false.
        if (variableId == 1) {
            setModel((Member) variable);
        } else if (variableId == 3) {
            setHandler((ClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
