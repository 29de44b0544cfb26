/*
 * Declares the base binding for one group row: it exposes the title and summary views and the
 * row's two variables, a GroupViewModel and a GroupHandler, which subclasses store through the
 * abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.poc.GroupHandler;
import app.poc.GroupViewModel;
import org.veltator.valtarix.R;

/**
 * Base for group_item: one group row with its title and summary.
 */
public abstract class GroupItemBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView summary;

  /**
   * Written by the subclass's setViewModel and read on each bind and click; it is null until set.
   */
  public GroupViewModel mViewModel;

  public GroupHandler mHandler;

  public GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.summary = summary;
  }

  public abstract void setViewModel(GroupViewModel viewModel);

  public abstract void setHandler(GroupHandler handler);

  public static GroupItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates group_item with the default component; the cast is needed because inflateInternal
    // returns a general binding.
    return (GroupItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.group_item, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
