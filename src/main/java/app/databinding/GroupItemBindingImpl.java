/*
 * Binds a group row to a GroupViewModel and forwards row clicks to a GroupHandler. The title text
 * and title colour come from LiveData observed in slots 0 and 1. The summary is a plain value,
 * read again only when the view model changes or everything is invalidated. Setters and LiveData
 * changes set bits in mDirtyFlags, and executeBindings takes and clears them before rewriting the
 * covered views. Clicks pass through mCallback2 to _internalCallbackOnClick, which reads the
 * handler and view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.callback.OnClickListener;
import app.poc.GroupHandler;
import app.poc.GroupViewModel;

public class GroupItemBindingImpl extends GroupItemBinding  implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor with source id 1. It is attached to the root only on a full
     * invalidation (bit 0x10).
     */
    public final View.OnClickListener mCallback2;

    public GroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root LinearLayout at 0 and the two TextViews at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public GroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields match the two observed LiveData slots, colour (0) and title (1).
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.title.setTag(null);
        this.summary.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Runs after mCallback2 exists, so the first bind, with bit 0x10 set, attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings, so a full invalidation rewrites
                // title colour, title, summary and the click listener.
                mDirtyFlags = 0x10L;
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
    public void setHandler(GroupHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings. The click callback reads
            // mHandler when the click happens, so a new handler takes effect without any view
            // write.
            mDirtyFlags |= 0x4L;
        }
        // 2 is the handler's variable id, matching setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(GroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of masks 0x19, 0x1a and 0x18. A new view model refreshes colour, title
            // and summary but does not reattach the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 means the observed value itself changed
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelColor((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelColor(LiveData<Integer> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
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
        String viewModelSummary = null;
        LiveData<Integer> viewModelColor = null;
        int viewModelColorGetValue = 0;
        int viewModelTitleColor = 0;
        LiveData<String> viewModelTitle = null;
        String viewModelTitleGetValue = null;
        GroupViewModel viewModel = mViewModel;

        // 0x19 is the colour bit plus view-model and invalidate-all. Example: a title-only change
        // (0x2) gives 0x2 & 0x19 = 0, so the colour is not re-resolved.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.color
                    viewModelColor = viewModel.getColor();
                }
            // If there is no view model, registering null ends observation of the old colour
            // LiveData. A value of 0 is then passed on as the colour resource id.
            updateLiveDataRegistration(0, viewModelColor);

            if (viewModelColor != null) {
                // read viewModel.color.getValue()
                viewModelColorGetValue = ViewDataBinding.safeUnbox(viewModelColor.getValue());
            }

            // resolve the color resource
            viewModelTitleColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), viewModelColorGetValue);
        }
        // The summary is not LiveData and so has no bit of its own. It is read only when the view
        // model or everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.summary
                    viewModelSummary = viewModel.getSummary();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            // Slot 1 must stay paired with bit 0x2, which onChangeViewModelTitle sets.
            updateLiveDataRegistration(1, viewModelTitle);

            if (viewModelTitle != null) {
                // read viewModel.title.getValue()
                viewModelTitleGetValue = viewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.title.setTextColor(viewModelTitleColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.title.setText(viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.summary.setText(viewModelSummary);
        }
        // The listener instance never changes, so it only needs setting on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        GroupHandler Handler = mHandler;
        // handler != null
        boolean HandlerJavaLangObjectNull = false;
        // viewModel
        GroupViewModel viewModel = mViewModel;

        // With no handler a click does nothing. The view model is passed to onClick as it stands,
        // even when null.
        HandlerJavaLangObjectNull = (Handler) != (null);
        if (HandlerJavaLangObjectNull) {
            Handler.onClick(viewModel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.color
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): handler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is viewModel and id 2 is handler. Any other id returns false.
        if (variableId == 1) {
            setViewModel((GroupViewModel) variable);
        } else if (variableId == 2) {
            setHandler((GroupHandler) variable);
        } else {
            return false;
        }
        return true;
    }
}
