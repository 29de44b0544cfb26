/*
 * Holds the views of fragment_addeditbill that code reaches by field, plus the AddBillViewModel.
 * inflate builds the binding from that layout through the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.addbill.AddBillViewModel;
import org.veltator.valtarix.R;
import org.veltator.valtarix.util.AdapterLinearLayout;

/**
 * Base for fragment_addeditbill: the bill form with its group spinner, payer row and debtor rows.
 */
public abstract class FragmentAddBillBinding extends ViewDataBinding {
  /**
   * An AdapterLinearLayout, the view type that BillMembersBindingAdapter.setMembers fills with
   * debtor rows.
   */
  public final AdapterLinearLayout membersList;

  public final MemberItemBinding memberItem;

  public final LinearLayout container;

  public final AppCompatSpinner spinner;

  public AddBillViewModel viewModel;

  public FragmentAddBillBinding(Object bindingComponent, View root, int localFieldCount,
      AdapterLinearLayout membersList, MemberItemBinding memberItem, LinearLayout container,
      AppCompatSpinner spinner) {
    super(bindingComponent, root, localFieldCount);
    this.membersList = membersList;
    this.memberItem = memberItem;
    // Registers the included row's binding as contained in this one, so the two are rebound
    // together.
    setContainedBinding(this.memberItem);
    this.container = container;
    this.spinner = spinner;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(AddBillViewModel model);

  public static FragmentAddBillBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentAddBillBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_addeditbill, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
