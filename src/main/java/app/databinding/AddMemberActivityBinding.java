/*
 * Abstract base for the add-member activity layout binding. Its constructor receives the content
 * frame, coordinator, drawer and toolbar from the subclass but keeps only the drawer layout in a
 * public field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AddMemberActivityBinding extends ViewDataBinding {
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  public AddMemberActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actAddMemberContentFrame,
      androidx.coordinatorlayout.widget.CoordinatorLayout actAddMemberCoordinatorLayout,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      androidx.appcompat.widget.Toolbar actAddMemberToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
  }
}
