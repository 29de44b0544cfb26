/*
 * Keeps two text fields and the view model's MutableLiveData in step in both directions, and shows
 * each field's validation error. executeBindings pushes values and errors into the fields and, on
 * a full invalidate, attaches the save listener and the text watchers. Each edit then goes back
 * through an inverse listener, which sets the LiveData; that change returns as a field-change
 * callback and another rebind. setViewModel, the callbacks and invalidateAll only set bits and
 * request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.callback.OnClickListener;
import app.creategroup.CreateGroupViewModel;

/**
 * Binds the add-member form. nameField is two-way bound to the view model's group name, and
 * emailField to its email. Each field's error comes from its own LiveData, and the save button
 * calls createGroup(). Dirty bits: 1 email, 2 group name, 4 name error, 8 email error (LiveData
 * fields 0 to 3), 16 view model, 32 full invalidate.
 */
public class FragmentAddMemberBindingImpl extends FragmentAddMemberBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditText nameField;
    @NonNull
    public final EditText emailField;
    // listeners
    public final View.OnClickListener clickListener;
    // inverse listeners
    public InverseBindingListener nameListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String name = TextViewBindingAdapter.getTextString(getNameField(FragmentAddMemberBindingImpl.this));
                    // Inverse of viewModel.getGroupName()
                    CreateGroupViewModel viewModelCast = viewModel;
                    if (viewModelCast != null) {
                        MutableLiveData<String> viewModelGroupName = viewModelCast.getGroupName();
                        if (viewModelGroupName != null) {
                            // setValue must run on the main thread, where text watchers fire. It
                            // notifies slot 1's observer, which marks bit 2 and schedules a rebind
                            // that writes the same text back into the field.
                            viewModelGroupName.setValue(name);
                        }
                    }
                }
            };
    public InverseBindingListener emailListener =
            new InverseBindingListener() {
                // emailField's text goes into getEmail(), the same LiveData (field 0) that
                // executeBindings shows in emailField.
                @Override
                public void onChange() {
                    String email = TextViewBindingAdapter.getTextString(getEmailField(FragmentAddMemberBindingImpl.this));
                    // Inverse of viewModel.getEmail()
                    CreateGroupViewModel viewModelCast = viewModel;
                    if (viewModelCast != null) {
                        MutableLiveData<String> viewModelEmail = viewModelCast.getEmail();
                        if (viewModelEmail != null) {
                            viewModelEmail.setValue(email);
                        }
                    }
                }
            };
    /**
     * -1 keeps every bit set until the constructor's invalidateAll sets the flags to 32.
     */
    public long mDirtyFlags = -1L;

    public FragmentAddMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 here is the size of the view array: index 0 container, 1 name field, 2 email field, 3
        // save button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentAddMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the number of LiveData slots that executeBindings registers.
        super(bindingComponent, root, 4, (Button) bindings[3]);
        saveButton.setTag(null);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        nameField = (EditText) bindings[1];
        nameField.setTag(null);
        emailField = (EditText) bindings[2];
        emailField.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which ignores it because this is
        // the only click callback.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static EditText getNameField(FragmentAddMemberBindingImpl binding) {
        return binding.nameField;
    }

    public static EditText getEmailField(FragmentAddMemberBindingImpl binding) {
        return binding.emailField;
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        // The flags are copied and cleared in one locked step, so an edit made during this pass
        // sets a new bit instead of being lost.
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CreateGroupViewModel viewModelCast = viewModel;
        String viewModelEmailValue = null;
        String viewModelGroupNameValue = null;
        String viewModelNameErrorValue = null;
        String viewModelEmailErrorValue = null;

        if ((localDirtyFlags & 63) != 0) {
            // 49 is 32|16|1. For example, after the user types an email the inverse listener leads
            // to bit 1 only, so just the email text block runs again; the errors and the name are
            // left as they are.
            if ((localDirtyFlags & 49) != 0) {
                // viewModel.getEmail()
                LiveData<String> viewModelEmail = viewModelCast != null ? viewModelCast.getEmail() : null;
                updateLiveDataRegistration(0, viewModelEmail);
                // email value
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.getValue();
                }
            }
            // 50 is 32|16|2 for the group name, 52 adds bit 4 for the name error, and 56 adds bit
            // 8 for the email error.
            if ((localDirtyFlags & 50) != 0) {
                // viewModel.getGroupName()
                LiveData<String> viewModelGroupName = viewModelCast != null ? viewModelCast.getGroupName() : null;

                updateLiveDataRegistration(1, viewModelGroupName);

                if (viewModelGroupName != null) {
                    viewModelGroupNameValue = viewModelGroupName.getValue();
                }
            }
            if ((localDirtyFlags & 52) != 0) {

                // viewModel.getNameError()
                LiveData<String> viewModelNameError = viewModelCast != null ? viewModelCast.getNameError() : null;

                updateLiveDataRegistration(2, viewModelNameError);

                if (viewModelNameError != null) {
                    viewModelNameErrorValue = viewModelNameError.getValue();
                }
            }
            if ((localDirtyFlags & 56) != 0) {

                //viewModel.getEmailError()
                LiveData<String> viewModelEmailError = viewModelCast != null ? viewModelCast.getEmailError() : null;

                updateLiveDataRegistration(3, viewModelEmailError);

                if (viewModelEmailError != null) {
                    viewModelEmailErrorValue = viewModelEmailError.getValue();
                }
            }
        }

        // listener stuff
        if ((localDirtyFlags & 32) != 0) {
            this.saveButton.setOnClickListener(clickListener);
            // The three nulls leave out the before, on and after text callbacks, so only the
            // inverse listener is wired to the field.
            TextViewBindingAdapter.setTextWatcher(nameField, null, null, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(emailField, null, null, null, emailListener);
        }
        if ((localDirtyFlags & 52) != 0) {
            // A null error clears the field's error indicator.
            nameField.setError(viewModelNameErrorValue);
        }
        if ((localDirtyFlags & 50) != 0) {
            // setText leaves the field alone when its text already matches, so writing back a
            // value that came from the user's own typing does not reset the field.
            TextViewBindingAdapter.setText(nameField, viewModelGroupNameValue);
        }
        if ((localDirtyFlags & 56) != 0) {
            emailField.setError(viewModelEmailErrorValue);
        }
        if ((localDirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(emailField, viewModelEmailValue);
        }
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
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        CreateGroupViewModel viewModelCast = viewModel;
        if (viewModelCast != null) {
            // Nothing happens when no view model is set.
            viewModelCast.createGroup();
        }
    }

    @Override
    public void setViewModel(@Nullable CreateGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onChangeViewModelEmailError(LiveData<String> object, int fieldId) {
        // Only fieldId 0 marks the email-error bit; any other id returns false with the flags
        // unchanged, as in the three other handlers.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeViewModelEmail(MutableLiveData<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Slots 0 and 1 are cast to MutableLiveData because those are the two the inverse
        // listeners write to; slots 2 and 3 are read-only errors.
        switch (localFieldId) {
            case 0: {
                result = this.onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
                break;
            }
            case 1: {
                result = this.onChangeViewModelGroupName((MutableLiveData<String>) object, fieldId);
                break;
            }
            case 2: {
                result = this.onChangeViewModelNameError((LiveData<String>) object, fieldId);
                break;
            }
            case 3: {
                result = this.onChangeViewModelEmailError((LiveData<String>) object, fieldId);
                break;
            }

        }
        return result;
    }

    public final boolean onChangeViewModelNameError(LiveData<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onChangeViewModelGroupName(MutableLiveData<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((CreateGroupViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
