/*
 * Base binding for the group form's host layout; of the four views it receives, only the drawer
 * layout and toolbar are kept as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AddEditGroupActivityBinding extends ViewDataBinding {
  public final androidx.drawerlayout.widget.DrawerLayout actAddEditGroupDrawerLayout;

  public final androidx.appcompat.widget.Toolbar actAddEditGroupToolbar;

  /**
   * The coordinator and content frame are passed in but not stored, so no field of this binding
   * reaches them.
   */
  public AddEditGroupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.coordinatorlayout.widget.CoordinatorLayout actAddEditGroupCoordinatorLayout,
      androidx.drawerlayout.widget.DrawerLayout actAddEditGroupDrawerLayout,
      androidx.appcompat.widget.Toolbar actAddEditGroupToolbar,
      FrameLayout actEditGroupContentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actAddEditGroupDrawerLayout = actAddEditGroupDrawerLayout;
    this.actAddEditGroupToolbar = actAddEditGroupToolbar;
  }
}
