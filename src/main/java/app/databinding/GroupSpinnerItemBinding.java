/*
 * Abstract binding for the group_spinner_item layout. It exposes one TextView and a Group model
 * that the subclass binds through setModel. Both inflate methods load R.layout.group_spinner_item
 * through ViewDataBinding.inflateInternal. The three-argument form supplies DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bills.Group;
import org.veltator.valtarix.R;

public abstract class GroupSpinnerItemBinding extends ViewDataBinding {
  /**
   * Last Group passed to setModel, or null before any call.
   */
  public Group mModel;

  public final TextView textView;

  public GroupSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setModel(Group model);

  public static GroupSpinnerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupSpinnerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (GroupSpinnerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.group_spinner_item, root, attachToRoot,
        component);
  }
}
