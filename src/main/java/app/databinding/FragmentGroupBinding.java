/*
 * Declares the base binding for the group-list layout: it holds the list view and the add button,
 * and inflates the layout through the default data-binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.veltator.valtarix.R;

/**
 * Base for fragment_group: the list of groups and the button that adds one.
 */
public abstract class FragmentGroupBinding extends ViewDataBinding {
  public final ListView groupsList;

  public final Button addButton;

  /**
   * The local field count goes to the base class as the number of observable fields a subclass may
   * register; FragmentGroupBindingImpl passes 0.
   */
  public FragmentGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView groupsList, Button addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupsList = groupsList;
    this.addButton = addButton;
  }

  public static FragmentGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The cast expects the binding created for fragment_group to be a FragmentGroupBinding. With
    // attachToRoot true, the inflated view is added to root.
    return (FragmentGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
