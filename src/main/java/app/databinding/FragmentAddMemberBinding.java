/*
 * Abstract base for the add-member screen binding. It holds the save button and a
 * CreateGroupViewModel, and binds an already inflated root to the fragment_addmember layout, with
 * bind() using the default component. A subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import org.veltator.valtarix.R;
import app.creategroup.CreateGroupViewModel;

public abstract class FragmentAddMemberBinding
  extends ViewDataBinding
{
  public CreateGroupViewModel viewModel;
  public final Button saveButton;
  
  public FragmentAddMemberBinding(Object bindingComponent, View root, int localFieldCount, Button saveButton)
  {
    super(bindingComponent, root, localFieldCount);
    this.saveButton = saveButton;
  }
  
  @Deprecated
  public static FragmentAddMemberBinding inflate(View root, Object bindingComponent)
  {
    // Binds an existing root rather than inflating one, then casts the result to this type.
    return (FragmentAddMemberBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_addmember);
  }
  
  public static FragmentAddMemberBinding bind(View root)
  {
    return inflate(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  public abstract void setViewModel(CreateGroupViewModel model);
  
  public CreateGroupViewModel getViewModel()
  {
    return viewModel;
  }
}
