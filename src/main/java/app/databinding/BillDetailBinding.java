/*
 * Shows one bill's description in a toolbar, and its currency, payer, creditor and debtor texts in
 * four text views, all read from LiveData on a BillDetailViewModel. Each of the five LiveData has
 * its own slot and dirty bit: slot 0 paid-by is bit 1, slot 1 currency is 2, slot 2 debtors is 4,
 * slot 3 description is 8, and slot 4 creditor-paid is 16. Bit 32 marks a new view model and 64 a
 * full invalidate. The change callbacks and setViewModel only set bits and request a rebind;
 * executeBindings reads and clears the bits, re-subscribes the affected LiveData and writes just
 * the views those bits cover.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.bill.detail.BillDetailViewModel;

public class BillDetailBinding extends FragmentBillDetailBinding {
    //static
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Both arrays are null, so the layout has no included layouts and no views that are found by
     * id alone.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView currencyTextView;
    @NonNull
    public final TextView paidByTextView;
    @NonNull
    public final TextView creditorPaidTextView;
    @NonNull
    public final TextView debtorsTextView;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll sets the flags to 64.
     */
    public long mDirtyFlags = -1L;

    public BillDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the view array size: 0 container, 1 toolbar, 2 currency, 3 paid-by, 4
        // creditor-paid, 5 debtors.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    public BillDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the LiveData slot count, one slot for each text the view model exposes.
        super(bindingComponent, root, 5, (Toolbar) bindings[1]);
        toolbar.setTag(null);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        currencyTextView = (TextView) bindings[2];
        currencyTextView.setTag(null);
        paidByTextView = (TextView) bindings[3];
        paidByTextView.setTag(null);
        creditorPaidTextView = (TextView) bindings[4];
        creditorPaidTextView.setTag(null);
        debtorsTextView = (TextView) bindings[5];
        debtorsTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        // Reading and zeroing the flags in one locked step means a callback that fires during this
        // pass sets a new bit for the next pass and is not wiped out.
        synchronized (this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        BillDetailViewModel viewModelLocal = this.viewModel;
        LiveData<String> paidByText = null;
        LiveData<String> currencyText = null;
        LiveData<Spanned> debtorsText = null;
        LiveData<String> description = null;
        LiveData<Spanned> creditorPaidText = null;
        String paidByTextValue = null;
        String currencyTextValue = null;
        Spanned debtorsTextValue = null;
        String descriptionValue = null;
        Spanned creditorPaidTextValue = null;

        // 127 is the union of all seven bits; when none is set, nothing is read.
        if ((dirtyFlagsLocal & 127L) != 0L) {
            // Each mask is 96 (view model or full invalidate) plus one LiveData bit: 97 paid-by,
            // 98 currency, 100 debtors, 104 description, 112 creditor-paid. For example, a debtors
            // change alone gives flags 4; 4&97, 4&98, 4&104 and 4&112 are all 0, so only the
            // debtors block runs.
            if ((dirtyFlagsLocal & 97L) != 0L) {
                paidByText =
                        (viewModelLocal != null) ?
                                viewModelLocal.getPaidByText() :
                                null;
                // Moves slot 0 onto the current view model's LiveData. After a view model switch,
                // updates then come from the new LiveData and not the old one.
                updateLiveDataRegistration(0, paidByText);
                // A null view model or a null LiveData leaves the value null, and the view below
                // is then given null text.
                paidByTextValue =
                        paidByText != null ?
                                paidByText.getValue() :
                                null;
            }

            if ((dirtyFlagsLocal & 98L) != 0L) {
                currencyText =
                        (viewModelLocal != null) ?
                                viewModelLocal.getCurrencyText() :
                                null;
                updateLiveDataRegistration(1, currencyText);
                currencyTextValue =
                        currencyText != null ?
                                currencyText.getValue() :
                                null;
            }
            if ((dirtyFlagsLocal & 100L) != 0L) {
                debtorsText =
                        (viewModelLocal != null) ?
                                viewModelLocal.getDebtorsText() :
                                null;
                updateLiveDataRegistration(2, debtorsText);
                debtorsTextValue =
                        debtorsText != null ?
                                debtorsText.getValue() :
                                null;
            }
            if ((dirtyFlagsLocal & 104L) != 0L) {
                description =
                        (viewModelLocal != null) ?
                                viewModelLocal.getDescription() :
                                null;
                updateLiveDataRegistration(3, description);
                descriptionValue =
                        description != null ?
                                description.getValue() :
                                null;
            }
            if ((dirtyFlagsLocal & 112L) != 0L) {
                creditorPaidText =
                        (viewModelLocal != null) ?
                                viewModelLocal.getCreditorPaidText() :
                                null;
                updateLiveDataRegistration(4, creditorPaidText);
                creditorPaidTextValue =
                        creditorPaidText != null ?
                                creditorPaidText.getValue() :
                                null;
            }
        }
        // Views are written only after every value has been read, each under the same mask that
        // read its value. A view is therefore never set from a local that stayed null because it
        // was skipped in this pass.
        if ((dirtyFlagsLocal & 104L) != 0L) {
            // The description LiveData becomes the toolbar title, not text in the container.
            toolbar.setTitle(descriptionValue);
        }
        if ((dirtyFlagsLocal & 98L) != 0L) {
            TextViewBindingAdapter.setText(currencyTextView, currencyTextValue);
        }
        if ((dirtyFlagsLocal & 97L) != 0L) {
            TextViewBindingAdapter.setText(paidByTextView, paidByTextValue);
        }
        if ((dirtyFlagsLocal & 112L) != 0L) {
            // Keeps the Spanned styling.
            TextViewBindingAdapter.setText(creditorPaidTextView, creditorPaidTextValue);
        }
        if ((dirtyFlagsLocal & 100L) != 0L) {
            // Keeps the Spanned styling.
            TextViewBindingAdapter.setText(debtorsTextView, debtorsTextValue);
        }
    }

    @Override
    public void setViewModel(@Nullable BillDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 makes every block in executeBindings run, since each of the five masks
            // includes it.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Marks currency dirty (bit 2) only for fieldId 0; any other id returns false, so the caller
     * sees no change.
     */
    public final boolean onChangeCurrencyText(LiveData<String> viewModelCurrencyText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the other handlers, for creditor-paid at bit 16.
     */
    public final boolean onChangeCreditorPaidText(LiveData<Spanned> viewModelCreditorPaidText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, for the description, which feeds the toolbar title, at bit 8.
     */
    public final boolean onChangeDescription(LiveData<String> viewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, for debtors at bit 4.
     */
    public final boolean onChangeDebtorsText(LiveData<Spanned> viewModelDebtorsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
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

    /**
     * Same rule, for paid-by at bit 1.
     */
    public final boolean onChangePaidByText(LiveData<String> viewModelPaidByText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 alone is enough: every mask in executeBindings includes it, so one pass rewrites
            // the title and all four text views.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // These slot numbers must match the ones passed to updateLiveDataRegistration in
        // executeBindings. If they did not match, a change would mark the wrong view dirty.
        switch (localFieldId) {
            case 0: // paidByText
                result = this.onChangePaidByText((LiveData<String>) object, fieldId);
                break;
            case 1: // currencyText
                result = this.onChangeCurrencyText((LiveData<String>) object, fieldId);
                break;
            case 2: // debtorsText
                result = this.onChangeDebtorsText((LiveData<Spanned>) object, fieldId);
                break;
            case 3: // description
                result = this.onChangeDescription((LiveData<String>) object, fieldId);
                break;
            case 4: // creditorPaidText
                result = this.onChangeCreditorPaidText((LiveData<Spanned>) object, fieldId);
                break;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is accepted; any other id returns false without
        // storing anything.
        if (variableId == 1) {
            setViewModel((BillDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
