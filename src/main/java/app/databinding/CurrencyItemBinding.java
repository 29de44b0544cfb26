/*
 * Base binding for the currency row: it holds the Currency and inflates currency_item into a
 * binding of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.Currency;

import org.veltator.valtarix.R;

/**
 * Base for currency_item: one currency that amounts can be shown in.
 */
public abstract class CurrencyItemBinding extends ViewDataBinding {
  public Currency mModel;

  public CurrencyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setModel(Currency model);

  public static CurrencyItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates through the default binding component and casts, relying on currency_item producing
    // this binding.
    return (CurrencyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.currency_item,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
