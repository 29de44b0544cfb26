/*
 * Base binding for a debtor row: it holds the BillMember and inflates debtor_item into a binding
 * of this type, as BillMembersBindingAdapter does for each member.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.addbill.BillMember;
import org.veltator.valtarix.R;

/**
 * Base for debtor_item: one member of the bill's group, whether they owe a share and how much.
 */
public abstract class DebtorItemBinding extends ViewDataBinding {
  public BillMember mModel;

  public DebtorItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind that redraws the row.
   */
  public abstract void setModel(BillMember model);

  public static DebtorItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the cast assumes debtor_item produces this binding.
    return (DebtorItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.debtor_item, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
