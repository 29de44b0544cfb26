/*
 * Base binding for the bill form's host layout, exposing only its drawer and toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AddEditBillActivityBinding extends ViewDataBinding {
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  public final androidx.appcompat.widget.Toolbar actAddEditBillToolbar;

  /**
   * Receives four views of the layout but keeps only the drawer and toolbar; the content frame and
   * coordinator are not stored.
   */
  public AddEditBillActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actAddEditBillContentFrame,
      androidx.coordinatorlayout.widget.CoordinatorLayout actAddEditBillCoordinatorLayout,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      androidx.appcompat.widget.Toolbar actAddEditBillToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.actAddEditBillToolbar = actAddEditBillToolbar;
  }
}
