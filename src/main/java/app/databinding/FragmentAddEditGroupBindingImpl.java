/*
 * Binds the group add-or-edit form to AddEditGroupViewModel. The name, member list and name error
 * flow from LiveData into the views, while typed text flows back into the model's name and the
 * save button calls save(). Changes set bits in dirtyFlags through onFieldChange().
 * executeBindings() takes and clears those bits under the lock and re-reads only the flagged
 * values, or every value after a model swap or full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import org.veltator.valtarix.R;
import org.veltator.valtarix.util.AdapterLinearLayout;
import app.bills.Member;
import app.binding.callback.OnClickListener;
import app.groups.AddEditGroupViewModel;
import app.groups.MembersBindingAdapter;

public class FragmentAddEditGroupBindingImpl
  extends FragmentAddEditGroupBinding
  implements OnClickListener.Listener
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The linear layout has no binding tag, so mapBindings finds it by id and puts it in slot 4,
   * which the constructor passes to the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Copies the name field's text into the model's name on each edit, and drops the edit when there
   * is no model or holder. The write comes back as bit 0x1 for the next pass.
   */
  public androidx.databinding.InverseBindingListener nameCallback = new androidx.databinding.InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String str = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentAddEditGroupBindingImpl.this.nameEdit);
      AddEditGroupViewModel currentViewModel = FragmentAddEditGroupBindingImpl.this.viewModel;
      if (currentViewModel != null)
      {
        androidx.lifecycle.MutableLiveData<String> name = currentViewModel.getName();
        if (name != null) {
          name.setValue(str);
        }
      }
    }
  };
  /**
   * Bits: 0x1 name, 0x2 members, 0x4 name error, 0x8 replaced view model, 0x10 full rebind. The
   * constructor's invalidateAll() replaces the -1 start with 0x10.
   */
  public long dirtyFlags = -1L;
  public final ScrollView mboundView0;
  public final View.OnClickListener mCallback1;
  
  static
  {
    sViewsWithIds.put(R.id.frag_add_edit_group_linear_layout, 4);
  }
  
  public FragmentAddEditGroupBindingImpl(androidx.databinding.DataBindingComponent component, View root)
  {
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }
  
  public FragmentAddEditGroupBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings)
  {
    // Three local fields, ids 0 to 2, matched by onFieldChange(): 0 name, 1 members, 2 name error.
    super(component, root, 3, 
    
      (Button)bindings[2], 
      (EditText)bindings[1], 
      (LinearLayout)bindings[4], 
      (AdapterLinearLayout)bindings[3]);
    saveButton.setTag(null);
    nameEdit.setTag(null);
    mboundView0 = ((ScrollView)bindings[0]);
    mboundView0.setTag(null);
    memberList.setTag(null);
    setRootTag(root);
    // Uses source id 1; _internalCallbackOnClick ignores the id, since this is the only click.
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      // Taking and clearing the bits together keeps any bit set during this pass for the next one.
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    AddEditGroupViewModel currentViewModel = viewModel;
    String name;
    ArrayList members;
    String nameError;
    // 0x1F covers all five bits, so this test fails only when no bit is set.
    if ((0x1FL & flags) != 0L)
    {
      // 0x19 is the name bit plus the model and full-rebind bits. Example: setViewModel() gives
      // 0x8, which passes this test and the two below, so all three values come from the new
      // model.
      if ((flags & 0x19L) != 0L)
      {
        LiveData data;
        if (currentViewModel != null) {
          data = currentViewModel.getName();
        } else {
          data = null;
        }
        updateLiveDataRegistration(0, data);
        if (data != null) {
          name = (String)data.getValue();
        } else {
          name = null;
        }
      }
      else
      {
        name = null;
      }
      if ((flags & 0x1AL) != 0L)
      {
        LiveData<ArrayList<Member>> data;
        if (currentViewModel != null) {
          data = currentViewModel.getMembers();
        } else {
          data = null;
        }
        updateLiveDataRegistration(1, data);
        if (data != null) {
          members = data.getValue();
        } else {
          members = null;
        }
      }
      else
      {
        members = null;
      }
      if ((flags & 0x1CL) != 0L)
      {
        LiveData<String> data;
        if (currentViewModel != null) {
          data = currentViewModel.getNameError();
        } else {
          data = null;
        }
        updateLiveDataRegistration(2, data);
        if (data != null) {
          nameError = data.getValue();
        } else {
          nameError = null;
        }
      }
      else
      {
        nameError = null;
      }
    }
    else
    {
      nameError = null;
      name = null;
      members = null;
    }
    // Full rebind only: the click and text listeners are attached once per call of invalidateAll().
    if ((0x10L & flags) != 0L)
    {
      saveButton.setOnClickListener(mCallback1);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nameEdit, null, null, null, nameCallback);
    }
    if ((flags & 0x1CL) != 0L) {
      // A null error clears the field's indicator.
      nameEdit.setError(nameError);
    }
    if ((flags & 0x19L) != 0L) {
      // The adapter skips unchanged text, so the round trip through nameCallback does not reset
      // the field.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(nameEdit, name);
    }
    if ((flags & 0x1AL) != 0L) {
      MembersBindingAdapter.setMembers(memberList, members);
    }
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View view)
  {
    // With no model the click is ignored.
    AddEditGroupViewModel currentViewModel = viewModel;
    if (currentViewModel != null) {
      currentViewModel.save();
    }
  }
  
  @Override
  public void setViewModel(AddEditGroupViewModel model)
  {
    // 0x8 matches all three read masks but not 0x10, so the listeners are not attached again.
    viewModel = model;
    synchronized (this)
    {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  
  public final boolean onChangeMembers(LiveData<ArrayList<Member>> liveData, int fieldId)
  {
    // Only field id 0, a LiveData value change, sets the bit; other ids return false and schedule
    // nothing.
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeName(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  
  // Dispatches a change of an observed field to the handler that sets its dirty flag.
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Ids 0 to 2 match the updateLiveDataRegistration calls in executeBindings(); any other id
    // returns false.
    if (localFieldId != 0)
    {
      if (localFieldId != 1)
      {
        if (localFieldId != 2) {
          return false;
        }
        return onChangeNameError((LiveData)object, fieldId);
      }
      return onChangeMembers((LiveData)object, fieldId);
    }
    return onChangeName((androidx.lifecycle.MutableLiveData)object, fieldId);
  }
  
  public final boolean onChangeNameError(LiveData<String> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // There is no included layout here, so only this binding's own bits count.
    synchronized (this)
    {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 0x10 alone matches every mask in executeBindings(), so it replaces any pending bits.
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 1 is accepted and other ids return false; a value of another type throws
    // ClassCastException.
    if (variableId == 1) {
      setViewModel((AddEditGroupViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
