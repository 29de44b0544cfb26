/*
 * Keeps a balance row in step with a MemberBalanceViewModel. Six LiveData values are observed
 * through local-field slots 0 to 5: credits text, credit visibility, debt visibility, balance
 * colour, debts text and balance text. Each change sets its own bit in mDirtyFlags. setViewModel
 * adds bit 0x40 and invalidateAll sets 0x80, and both request a rebind. executeBindings takes and
 * clears the mask under the lock, re-reads and re-registers only the values whose bit or a
 * whole-model bit is set, and then writes the matching views.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.balances.MemberBalanceViewModel;

public class BalancesItemBindingImpl extends BalancesItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the binding has no views that are found by id alone; every view it needs sits
     * in a numbered binding slot.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout rootLayout;
    /**
     * mboundView2 shows the debts text and debt visibility. mboundView3 shows the credits text and
     * credit visibility, as executeBindings writes them.
     */
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;

    public BalancesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root LinearLayout at 0, the balance TextView at 1, and the debt and
        // credit TextViews at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BalancesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData slots. It must match the case labels in
        // onFieldChange and the slot arguments to updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view's tag is cleared once the view has been mapped into its field.
        this.textView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Setting 0x80 before the first bind makes that bind run every branch, because each mask
        // tested in executeBindings contains 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. Nothing is lost, because 0x80 alone
                // already passes every mask.
                mDirtyFlags = 0x80L;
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
    public void setViewModel(MemberBalanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every mask (0xc1 through 0xe0). A new view model therefore re-reads
            // all six LiveData values and moves each registration to the new model's objects.
            mDirtyFlags |= 0x40L;
        }
        // 1 is the variable id for viewModel, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 means the observed value itself changed
        switch (localFieldId) {
            // localFieldId is the slot given to updateLiveDataRegistration. For example, slot 3
            // carries balanceColor and leads to bit 0x8.
            case 0 :
                return onChangeViewModelCreditsText((LiveData<Spanned>) object, fieldId);
            case 1 :
                return onChangeViewModelCreditVisibility((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDebtVisibility((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelBalanceColor((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelDebtsText((LiveData<Spanned>) object, fieldId);
            case 5 :
                return onChangeViewModelBalanceText((LiveData<Spanned>) object, fieldId);
        }
        // An unknown slot returns false, so the change causes no rebind.
        return false;
    }
    /**
     * Example: when creditsText emits a value, this gets fieldId 0 and sets 0x1 before returning
     * true. On the next bind only the 0xc1 branches run, rereading creditsText and calling setText
     * on mboundView3.
     */
    public final boolean onChangeViewModelCreditsText(LiveData<Spanned> ViewModelCreditsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other fieldId leaves the mask unchanged and returns false.
        return false;
    }
    public final boolean onChangeViewModelCreditVisibility(LiveData<Integer> ViewModelCreditVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDebtVisibility(LiveData<Integer> ViewModelDebtVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives both the re-registration of balanceColor and the later setTextColor on the
     * balance text view.
     */
    public final boolean onChangeViewModelBalanceColor(LiveData<Integer> ViewModelBalanceColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDebtsText(LiveData<Spanned> ViewModelDebtsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBalanceText(LiveData<Spanned> ViewModelBalanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the mask inside the lock means a change that arrives while views are
        // being written sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.balanceColor
        LiveData<Integer> viewModelBalanceColor = null;
        // viewModel.debtsText
        LiveData<Spanned> viewModelDebtsText = null;
        // viewModel.creditVisibility
        LiveData<Integer> viewModelCreditVisibility = null;
        // text color resolved from viewModel.balanceColor
        int viewModelBalanceColorGetValue = 0;
        // viewModel.creditsText.getValue()
        Spanned viewModelCreditsTextGetValue = null;
        // viewModel.creditsText
        LiveData<Spanned> viewModelCreditsText = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.debtVisibility.getValue())
        int viewModelDebtVisibilityGetValue = 0;
        // viewModel.balanceText
        LiveData<Spanned> viewModelBalanceText = null;
        // viewModel.balanceText.getValue()
        Spanned viewModelBalanceTextGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.creditVisibility.getValue())
        int viewModelCreditVisibilityGetValue = 0;
        // viewModel.debtsText.getValue()
        Spanned viewModelDebtsTextGetValue = null;
        // viewModel.debtVisibility
        LiveData<Integer> viewModelDebtVisibility = null;
        // viewModel
        MemberBalanceViewModel viewModel = mViewModel;

        // 0xff covers all eight bits in the flag mapping, so any pending change enters the read
        // block.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: if only 0x2 is set, 0x2 & 0xc1 is 0 and creditsText is skipped, while 0x2 &
            // 0xc2 is nonzero, so only credit visibility is refreshed.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.creditsText
                        viewModelCreditsText = viewModel.getCreditsText();
                    }
                // When the view model is null, a null LiveData is registered in slot 0. Its text
                // then stays null and setText clears mboundView3.
                updateLiveDataRegistration(0, viewModelCreditsText);


                if (viewModelCreditsText != null) {
                    // read viewModel.creditsText.getValue()
                    viewModelCreditsTextGetValue = viewModelCreditsText.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.creditVisibility
                        viewModelCreditVisibility = viewModel.getCreditVisibility();
                    }
                updateLiveDataRegistration(1, viewModelCreditVisibility);


                if (viewModelCreditVisibility != null) {
                    // read viewModel.creditVisibility.getValue()
                    viewModelCreditVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelCreditVisibility.getValue());
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.debtVisibility
                        viewModelDebtVisibility = viewModel.getDebtVisibility();
                    }
                updateLiveDataRegistration(2, viewModelDebtVisibility);


                if (viewModelDebtVisibility != null) {
                    // read viewModel.debtVisibility.getValue()
                    viewModelDebtVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelDebtVisibility.getValue());
                }
            }
            // The balance colour LiveData holds a colour resource id. Here it is turned into a
            // colour int through the root view's context before it becomes the text colour.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.balanceColor
                        viewModelBalanceColor = viewModel.getBalanceColor();
                    }
                // Slot 3 must stay paired with bit 0x8, which onChangeViewModelBalanceColor sets.
                updateLiveDataRegistration(3, viewModelBalanceColor);

                // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.balanceColor.getValue())
                int viewModelBalanceColorValue = 0;
                if (viewModelBalanceColor != null) {
                    // read viewModel.balanceColor.getValue()
                    viewModelBalanceColorValue = ViewDataBinding.safeUnbox(viewModelBalanceColor.getValue());
                }

                // resolve the color resource
                viewModelBalanceColorGetValue = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), viewModelBalanceColorValue);
            }
            // 0xd0 is debtsText (0x10) plus the view-model and invalidate-all bits.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.debtsText
                        viewModelDebtsText = viewModel.getDebtsText();
                    }
                updateLiveDataRegistration(4, viewModelDebtsText);


                if (viewModelDebtsText != null) {
                    // read viewModel.debtsText.getValue()
                    viewModelDebtsTextGetValue = viewModelDebtsText.getValue();
                }
            }
            // 0xe0 is balanceText (0x20) plus the view-model and invalidate-all bits.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.balanceText
                        viewModelBalanceText = viewModel.getBalanceText();
                    }
                updateLiveDataRegistration(5, viewModelBalanceText);


                if (viewModelBalanceText != null) {
                    // read viewModel.balanceText.getValue()
                    viewModelBalanceTextGetValue = viewModelBalanceText.getValue();
                }
            }
        }
        // Each write below uses the same mask as its read branch, so a view is touched only when
        // its source value was just refreshed.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView3.setText(viewModelCreditsTextGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // mboundView3 receives text and visibility under separate bits, so a visibility change
            // does not rewrite its text.
            this.mboundView3.setVisibility(viewModelCreditVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mboundView2.setVisibility(viewModelDebtVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The balance text view takes its colour here and its text under bit 0x20 below.
            this.textView.setTextColor(viewModelBalanceColorGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.textView.setText(viewModelBalanceTextGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.mboundView2.setText(viewModelDebtsTextGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.creditsText
        flag 1 (0x2L): viewModel.creditVisibility
        flag 2 (0x4L): viewModel.debtVisibility
        flag 3 (0x8L): viewModel.balanceColor
        flag 4 (0x10L): viewModel.debtsText
        flag 5 (0x20L): viewModel.balanceText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 (viewModel) belongs to this layout. Any other id returns false so the caller
        // knows the variable was not applied.
        if (variableId == 1) {
            setViewModel((app.balances.MemberBalanceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
