/*
 * Abstract binding for the bill_item layout with no view fields of its own. It carries two
 * variables, a BillViewModel and a BillHandler, which subclasses set through the abstract setters.
 * Both inflate methods load R.layout.bill_item through ViewDataBinding.inflateInternal. The
 * three-argument form passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.billitem.BillHandler;
import app.billitem.BillViewModel;
import org.veltator.valtarix.R;

public abstract class BillItemBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and null before the first call.
   */
  public BillViewModel mViewModel;

  /**
   * Set by the subclass's setHandler and null before the first call.
   */
  public BillHandler mHandler;

  public BillItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(BillViewModel viewModel);

  public abstract void setHandler(BillHandler handler);

  public static BillItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (BillItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bill_item, root, attachToRoot,
        component);
  }
}
