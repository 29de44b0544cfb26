/*
 * Abstract base for the group add-or-edit screen binding. It holds the save button, name field,
 * member list and an AddEditGroupViewModel, and binds an already inflated root to the
 * fragment_addeditgroup layout. A subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import org.veltator.valtarix.R;
import org.veltator.valtarix.util.AdapterLinearLayout;
import app.groups.AddEditGroupViewModel;

public abstract class FragmentAddEditGroupBinding
  extends ViewDataBinding
{
  /**
   * Written by the subclass's setViewModel and returned by getViewModel.
   */
  public AddEditGroupViewModel viewModel;
  public final Button saveButton;
  public final AdapterLinearLayout memberList;
  public final EditText nameEdit;
  
  public FragmentAddEditGroupBinding(Object bindingComponent, View root, int localFieldCount, Button saveButton, EditText nameEdit, LinearLayout linearLayout, AdapterLinearLayout memberList)
  {
    super(bindingComponent, root, localFieldCount);
    this.saveButton = saveButton;
    this.nameEdit = nameEdit;
    this.memberList = memberList;
  }
  
  /**
   * Despite its name, this binds an existing root rather than inflating one, and casts the result
   * to this type.
   */
  @Deprecated
  public static FragmentAddEditGroupBinding inflate(View root, Object bindingComponent)
  {
    return (FragmentAddEditGroupBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_addeditgroup);
  }
  
  /**
   * Binds an existing root through the deprecated inflate, using the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static FragmentAddEditGroupBinding bind(View root)
  {
    return inflate(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  public abstract void setViewModel(AddEditGroupViewModel model);
  
  public AddEditGroupViewModel getViewModel()
  {
    return viewModel;
  }
}
