/*
 * Abstract binding for the balances_item layout. It exposes one text view and the
 * MemberBalanceViewModel variable. Both inflate methods load R.layout.balances_item through
 * ViewDataBinding.inflateInternal and cast the result to this type. The three-argument form
 * supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.balances.MemberBalanceViewModel;
import org.veltator.valtarix.R;

public abstract class BalancesItemBinding extends ViewDataBinding {
  public final TextView textView;

  /**
   * Holds the last model passed to setViewModel in the subclass. It is null until then.
   */
  public MemberBalanceViewModel mViewModel;

  public BalancesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(MemberBalanceViewModel viewModel);

  public static BalancesItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BalancesItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (BalancesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.balances_item, root, attachToRoot,
        component);
  }
}
