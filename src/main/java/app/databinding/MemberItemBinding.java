/*
 * Abstract binding for the member_item layout. It carries a Member model and a ClickListener
 * handler, with no public view fields. Subclasses implement the setters, and getModel returns the
 * stored model. Both inflate methods load R.layout.member_item through
 * ViewDataBinding.inflateInternal, and the short form uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.valtarix.xml.ClickListener;
import app.bills.Member;
import org.veltator.valtarix.R;

public abstract class MemberItemBinding extends ViewDataBinding {
  public Member mModel;

  /**
   * Set through setHandler in the subclass and null until then.
   */
  public ClickListener mHandler;

  public MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(Member model);

  /**
   * Returns the field as last set by setModel, or null before any call.
   */
  public Member getModel() {
    return mModel;
  }

  public abstract void setHandler(ClickListener handler);

  public static MemberItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (MemberItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_item, root, attachToRoot,
        component);
  }
}
