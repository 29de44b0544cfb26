/*
 * Keeps the add-bill form and its AddBillViewModel in step in both directions. From model to view,
 * each observed LiveData reports through onFieldChange() to a change handler, which sets its bit
 * and returns true. executeBindings() later takes and clears the bits under the lock, re-reads
 * only the flagged values, re-registers each holder and writes the values into the views and the
 * included member item. From view to model, four inverse listeners copy edited text, the spinner
 * position and the chosen member back into the model's MutableLiveData, and the two buttons reach
 * save() or cancel() through _internalCallbackOnClick. setViewModel() and invalidateAll() are the
 * calls that widen a pass to every value.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import org.veltator.valtarix.R;
import org.veltator.valtarix.util.AdapterLinearLayout;
import app.addbill.AddBillViewModel;
import app.addbill.BillMember;
import app.addbill.GroupSpinnerBindingAdapter;
import app.bills.Group;
import app.bills.Member;
import app.binding.callback.OnClickListener;
import app.bindings.BillMembersBindingAdapter;

/**
 * Binds the add-bill form to AddBillViewModel. Each of the fourteen observed values owns one bit
 * in dirtyFlags. 0x4000 marks a replaced view model and 0x8000 a full rebind. executeBindings()
 * re-reads a value when its own bit or either of those two bits is set.
 */
public class FragmentAddBillBindingImpl
  extends FragmentAddBillBinding
  implements OnClickListener.Listener
{
  /**
   * Sized for the 11 binding slots that mapBindings fills in the constructor; the static block
   * adds the one included layout.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
  
  /**
   * Set to null in the static block, so no view in this layout is mapped by id alone.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;
  
  /**
   * Holds the member-item inverse listener passed on the previous full rebind, and is null before
   * the first one. setBindingInverseListener uses it as the old listener to replace, and the end
   * of executeBindings() stores the current one here.
   */
  public androidx.databinding.InverseBindingListener previousMemberItemCallback;
  
  /**
   * Inverse of the description text binding. Attached as the EditText's text watcher, it copies
   * the field's text into the model's description, and with no model or a null holder the edit is
   * dropped. The write reaches onChangeDescription, so the next pass calls setText with the same
   * text.
   */
  public androidx.databinding.InverseBindingListener descriptionCallback = new androidx.databinding.InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String str = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(getDescriptionField(FragmentAddBillBindingImpl.this));
      AddBillViewModel currentViewModel = FragmentAddBillBindingImpl.this.viewModel;
      if (currentViewModel != null)
      {
        androidx.lifecycle.MutableLiveData<String> description = currentViewModel.getDescription();
        if (description != null) {
          description.setValue(str);
        }
      }
    }
  };
  
  /**
   * Bits: 0x1 members, 0x2 title, 0x4 name error, 0x8 error visible, 0x10 groups, 0x20 selected
   * member, 0x40 selected group, 0x80 name, 0x100 description error, 0x200 member item, 0x400
   * description, 0x800 save text, 0x1000 cancel hidden, 0x2000 error text. The constructor's call
   * to invalidateAll() replaces the -1 start with 0x8000.
   */
  public long dirtyFlags = -1L;
  
  /**
   * Fires when the included member item reports that property id 1 changed; it takes that
   * binding's model and stores it as the selected member. The resulting 0x20 change makes the next
   * pass hand the same member back through memberItem.setModel.
   */
  public ViewDataBinding.PropertyChangedInverseListener memberItemCallback = new ViewDataBinding.PropertyChangedInverseListener(1)
  {
    @Override
    public void onChange()
    {
      Member member = FragmentAddBillBindingImpl.this.memberItem.getModel();
      AddBillViewModel currentViewModel = FragmentAddBillBindingImpl.this.viewModel;
      if (currentViewModel != null)
      {
        // Raw holder type, so setValue here is an unchecked call that takes any Member, including
        // null.
        androidx.lifecycle.MutableLiveData selectedMember = currentViewModel.getSelectedMember();
        if (selectedMember != null) {
          selectedMember.setValue(member);
        }
      }
    }
  };
  
  /**
   * Same round trip as the description listener, applied to the name field and the model's name.
   */
  public androidx.databinding.InverseBindingListener nameCallback = new androidx.databinding.InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String str = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(getNameField(FragmentAddBillBindingImpl.this));
      AddBillViewModel currentViewModel = FragmentAddBillBindingImpl.this.viewModel;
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
   * Called by the spinner's item-selected handler; it boxes the current position into the model's
   * selected group index. That value comes back as bit 0x40 and is reapplied with
   * setSelectedItemPosition.
   */
  public androidx.databinding.InverseBindingListener selectionCallback = new androidx.databinding.InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      int position = FragmentAddBillBindingImpl.this.spinner.getSelectedItemPosition();
      AddBillViewModel currentViewModel = FragmentAddBillBindingImpl.this.viewModel;
      if (currentViewModel != null)
      {
        androidx.lifecycle.MutableLiveData<Integer> selectedGroupIndex = currentViewModel.getSelectedGroupIndex();
        if (selectedGroupIndex != null) {
          selectedGroupIndex.setValue(Integer.valueOf(position));
        }
      }
    }
  };
  public final Button cancelButton;
  public final View.OnClickListener cancelClickListener;
  public final EditText descriptionEdit;
  public final TextView errorText;
  public final EditText nameEdit;
  public final ScrollView scrollView;
  public final Button saveButton;
  public final View.OnClickListener saveClickListener;
  public final TextView titleText;
  
  static
  {
    // The include sits inside binding slot 1, the container, and receives slot 10, inflated from
    // member_item; that slot is the MemberItemBinding handed to the superclass.
    INCLUDES.setIncludes(1, new String[] { "member_item" }, new int[] { 10 }, new int[] { R.layout.member_item });
    VIEWS_WITH_IDS = null;
  }
  
  public FragmentAddBillBindingImpl(androidx.databinding.DataBindingComponent component, View root)
  {
    // mapBindings walks the root and returns the 11 views in slot order, which the next
    // constructor casts by index.
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, INCLUDES, VIEWS_WITH_IDS));
  }
  
  public FragmentAddBillBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings)
  {
    // 14 local fields, ids 0 to 13, each dispatched by onFieldChange().
    super(component, root, 14, 
    
      (AdapterLinearLayout)bindings[9], 
      (MemberItemBinding)bindings[10], 
      (LinearLayout)bindings[1], 
      (AppCompatSpinner)bindings[2]);
    // Each view's binding tag is only needed while mapBindings finds the view, so it is cleared
    // once the view is held here.
    membersList.setTag(null);
    container.setTag(null);
    spinner.setTag(null);
    scrollView = ((ScrollView)bindings[0]);
    scrollView.setTag(null);
    nameEdit = ((EditText)bindings[3]);
    nameEdit.setTag(null);
    descriptionEdit = ((EditText)bindings[4]);
    descriptionEdit.setTag(null);
    titleText = ((TextView)bindings[5]);
    titleText.setTag(null);
    saveButton = ((Button)bindings[6]);
    saveButton.setTag(null);
    cancelButton = ((Button)bindings[7]);
    cancelButton.setTag(null);
    errorText = ((TextView)bindings[8]);
    errorText.setTag(null);
    // Ties this binding to the root so that later lookups on that root return it.
    setRootTag(root);
    // Ids 1 and 2 are the source ids that _internalCallbackOnClick maps to save and cancel. The
    // first pass, requested by invalidateAll() below, attaches both listeners.
    cancelClickListener = new OnClickListener(this, 2);
    saveClickListener = new OnClickListener(this, 1);
    invalidateAll();
  }
  
  /**
   * Static accessors that the inverse text listeners use to reach the edit fields.
   */
  public static EditText getNameField(FragmentAddBillBindingImpl binding)
  {
    return binding.nameEdit;
  }
  
  public static EditText getDescriptionField(FragmentAddBillBindingImpl binding)
  {
    return binding.descriptionEdit;
  }
  
  /**
   * Field id 0 is the id a LiveData registration reports on a value change. Any other id sets
   * nothing and returns false, so no rebind is scheduled; every onChange handler below follows the
   * same pattern.
   */
  public final boolean onChangeCancelHidden(LiveData<Boolean> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeDescription(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeDescriptionError(LiveData<String> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeErrorText(LiveData<Spanned> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x2000L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeErrorVisible(LiveData<Boolean> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeGroups(LiveData<List<Group>> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * 0x200 is in none of the masks in executeBindings(), so a change inside the included item re-reads no
   * property here. The pass only reaches the final call on memberItem.
   */
  public final boolean onChangeMemberItem(MemberItemBinding binding, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeMembers(LiveData<List<BillMember>> liveData, int fieldId)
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
  
  public final boolean onChangeName(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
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
  
  public final boolean onChangeSaveButtonText(LiveData<Integer> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeSelectedGroup(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeSelectedMember(LiveData<Member> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeTitle(LiveData<String> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * The view model is read at click time, so clicks work for a model set after the buttons were
   * bound. With no model, or with any source id other than 1 or 2, the click does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View view)
  {
    if (sourceId != 1)
    {
      if (sourceId == 2)
      {
        AddBillViewModel currentViewModel = viewModel;
        if (currentViewModel != null) {
          currentViewModel.cancel();
        }
      }
    }
    else
    {
      AddBillViewModel currentViewModel = viewModel;
      if (currentViewModel != null) {
        currentViewModel.save();
      }
    }
  }
  
  @Override
  public void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      // Taking and clearing the bits in one locked step means a handler that runs during this pass
      // adds its bit for the next pass instead of having it wiped.
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Read once, so every value in this pass comes from the same model even if setViewModel() runs
    // meanwhile.
    AddBillViewModel currentViewModel = viewModel;
    List members;
    String title;
    String nameError;
    List<Group> groups;
    Member selectedMember;
    int selectedGroupIndex;
    String name;
    String descriptionError;
    int saveButtonText;
    Spanned errorSpanned;
    int cancelVisibility;
    String description;
    int errorVisibility;
    // Example: a pass with flags 0x200 gives 0x200 & 0xFDFF = 0, so no LiveData is read or
    // re-registered and the else branch below supplies the defaults.
    if ((0xFDFFL & flags) != 0L)
    {
      // Example: after setViewModel() the flags are 0x4000, and 0x4000 & 0xC001 is nonzero. The
      // members list is therefore fetched from the new model and its holder is re-registered under
      // id 0.
      if ((flags & 0xC001L) != 0L)
      {
        LiveData data;
        if (currentViewModel != null) {
          data = currentViewModel.getMembers();
        } else {
          data = null;
        }
        // Registers the current holder under local field 0, which onFieldChange() routes to onChangeMembers. A
        // null holder is passed when no view model is set. Ids 1 to 13 below follow the same
        // pairing with onFieldChange().
        updateLiveDataRegistration(0, data);
        if (data != null) {
          // Raw cast, so the element type of the list is not checked here.
          members = (List)data.getValue();
        } else {
          members = null;
        }
      }
      else
      {
        members = null;
      }
      if ((flags & 0xC002L) != 0L)
      {
        LiveData<String> data;
        if (currentViewModel != null) {
          data = currentViewModel.getTitle();
        } else {
          data = null;
        }
        updateLiveDataRegistration(1, data);
        if (data != null) {
          title = data.getValue();
        } else {
          title = null;
        }
      }
      else
      {
        title = null;
      }
      if ((flags & 0xC004L) != 0L)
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
      long errorVisibleFlags = flags & 0xC008L;
      if (errorVisibleFlags != 0L)
      {
        LiveData<Boolean> data;
        if (currentViewModel != null) {
          data = currentViewModel.isErrorVisible();
        } else {
          data = null;
        }
        updateLiveDataRegistration(3, data);
        // safeUnbox maps a missing or null Boolean to false, so the error text stays hidden until
        // the model sets true.
        boolean visible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
        if (errorVisibleFlags != 0L) {
          flags |= visible ? 131072L : 65536L;
        }
        // Not visible maps to View.GONE, visible to View.VISIBLE.
        if (!visible) {
          errorVisibility = View.GONE;
        } else {
          errorVisibility = View.VISIBLE;
        }
      }
      else
      {
        // This default is never written to the view, because the setVisibility call below uses the
        // same 0xC008 mask as this branch.
        errorVisibility = View.VISIBLE;
      }
      if ((flags & 0xC010L) != 0L)
      {
        LiveData<List<Group>> data;
        if (currentViewModel != null) {
          data = currentViewModel.getGroups();
        } else {
          data = null;
        }
        updateLiveDataRegistration(4, data);
        if (data != null) {
          groups = data.getValue();
        } else {
          groups = null;
        }
      }
      else
      {
        groups = null;
      }
      if ((flags & 0xC020L) != 0L)
      {
        LiveData data;
        if (currentViewModel != null) {
          data = currentViewModel.getSelectedMember();
        } else {
          data = null;
        }
        updateLiveDataRegistration(5, data);
        if (data != null) {
          selectedMember = (Member)data.getValue();
        } else {
          selectedMember = null;
        }
      }
      else
      {
        selectedMember = null;
      }
      if ((flags & 0xC040L) != 0L)
      {
        LiveData data;
        if (currentViewModel != null) {
          data = currentViewModel.getSelectedGroupIndex();
        } else {
          data = null;
        }
        updateLiveDataRegistration(6, data);
        // A missing or null index unboxes to 0, so the spinner is moved to the first position.
        selectedGroupIndex = ViewDataBinding.safeUnbox(data != null ? (Integer)data.getValue() : null);
      }
      else
      {
        selectedGroupIndex = 0;
      }
      if ((flags & 0xC080L) != 0L)
      {
        LiveData data;
        if (currentViewModel != null) {
          data = currentViewModel.getName();
        } else {
          data = null;
        }
        updateLiveDataRegistration(7, data);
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
      if ((flags & 0xC100L) != 0L)
      {
        LiveData<String> data;
        if (currentViewModel != null) {
          data = currentViewModel.getDescriptionError();
        } else {
          data = null;
        }
        updateLiveDataRegistration(8, data);
        if (data != null) {
          descriptionError = data.getValue();
        } else {
          descriptionError = null;
        }
      }
      else
      {
        descriptionError = null;
      }
      if ((flags & 0xC400L) != 0L)
      {
        LiveData data;
        if (currentViewModel != null) {
          data = currentViewModel.getDescription();
        } else {
          data = null;
        }
        updateLiveDataRegistration(10, data);
        if (data != null) {
          description = (String)data.getValue();
        } else {
          description = null;
        }
      }
      else
      {
        description = null;
      }
      if ((flags & 0xC800L) != 0L)
      {
        LiveData<Integer> data;
        if (currentViewModel != null) {
          data = currentViewModel.getSaveButtonText();
        } else {
          data = null;
        }
        updateLiveDataRegistration(11, data);
        // The value is used as a string resource id by Button.setText(int) below.
        saveButtonText = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
      }
      else
      {
        saveButtonText = 0;
      }
      // 0xD000 is the cancel-hidden bit 0x1000 plus the two wide bits; the same mask also guards
      // the setVisibility call below.
      long cancelHiddenFlags = flags & 0xD000L;
      if (cancelHiddenFlags != 0L)
      {
        LiveData<Boolean> data;
        if (currentViewModel != null) {
          data = currentViewModel.isCancelHidden();
        } else {
          data = null;
        }
        updateLiveDataRegistration(12, data);
        // A missing or null Boolean counts as not hidden, so the button stays visible.
        boolean hidden = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
        if (cancelHiddenFlags != 0L) {
          flags |= hidden ? 524288L : 262144L;
        }
        // Inverted compared with the error text: a true value hides the button, giving View.GONE.
        if (hidden) {
          cancelVisibility = View.GONE;
        } else {
          cancelVisibility = View.VISIBLE;
        }
      }
      else
      {
        cancelVisibility = View.VISIBLE;
      }
      if ((flags & 0xE000L) != 0L)
      {
        LiveData data;
        if (currentViewModel != null) {
          data = currentViewModel.getErrorText();
        } else {
          data = null;
        }
        updateLiveDataRegistration(13, data);
        if (data != null) {
          // Kept as Spanned so that any styling in the error message carries into the TextView.
          errorSpanned = (Spanned)data.getValue();
        } else {
          errorSpanned = null;
        }
      }
      else
      {
        errorSpanned = null;
      }
    }
    else
    {
      description = null;
      saveButtonText = 0;
      members = null;
      title = null;
      groups = null;
      nameError = null;
      selectedMember = null;
      selectedGroupIndex = 0;
      cancelVisibility = View.VISIBLE;
      name = null;
      descriptionError = null;
      errorVisibility = View.VISIBLE;
      errorSpanned = null;
    }
    // Every write below uses the same mask as the read that produced its value, so the defaults
    // from skipped branches never reach a view. For example, a pass with flags 0x2 only calls
    // setText on the title.
    if ((flags & 0xC001L) != 0L) {
      BillMembersBindingAdapter.setMembers(membersList, members);
    }
    // The included item gets the view model as its handler only when the model is replaced or on a
    // full rebind.
    if ((flags & 0xC000L) != 0L) {
      memberItem.setHandler(currentViewModel);
    }
    if ((flags & 0xC020L) != 0L) {
      memberItem.setModel(selectedMember);
    }
    // 0x8000 is set only by invalidateAll(), so listeners are attached once per full rebind, not on every
    // pass.
    long firstBinding = flags & 0x8000L;
    if (firstBinding != 0L)
    {
      ViewDataBinding.setBindingInverseListener(memberItem, previousMemberItemCallback, memberItemCallback);
      // Only the inverse listener is passed; the two null arguments leave no extra selected or
      // nothing-selected handlers.
      androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(spinner, null, null, selectionCallback);
      // Only the after-change slot is filled, so each edit of the name field runs nameCallback.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nameEdit, null, null, null, nameCallback);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(descriptionEdit, null, null, null, descriptionCallback);
      saveButton.setOnClickListener(saveClickListener);
      cancelButton.setOnClickListener(cancelClickListener);
    }
    if ((flags & 0xC040L) != 0L) {
      androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(spinner, selectedGroupIndex);
    }
    if ((flags & 0xC010L) != 0L) {
      GroupSpinnerBindingAdapter.setGroups(spinner, groups);
    }
    // A null error clears the field's error indicator.
    if ((flags & 0xC004L) != 0L) {
      nameEdit.setError(nameError);
    }
    if ((flags & 0xC080L) != 0L) {
      // The library adapter skips setText when the content is unchanged, which keeps the round
      // trip through nameCallback from resetting the field while the user types.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(nameEdit, name);
    }
    if ((flags & 0xC400L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionEdit, description);
    }
    if ((flags & 0xC100L) != 0L) {
      descriptionEdit.setError(descriptionError);
    }
    if ((flags & 0xC002L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
    }
    if ((flags & 0xC800L) != 0L) {
      saveButton.setText(saveButtonText);
    }
    if ((flags & 0xD000L) != 0L) {
      cancelButton.setVisibility(cancelVisibility);
    }
    if ((flags & 0xC008L) != 0L) {
      errorText.setVisibility(errorVisibility);
    }
    if ((flags & 0xE000L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(errorText, errorSpanned);
    }
    // Stored only after the swap above, so the next full rebind passes this listener as the one to
    // remove.
    if (firstBinding != 0L) {
      previousMemberItemCallback = memberItemCallback;
    }
    // Runs the included item's own pending bindings at the end of every pass, including a pass
    // triggered only by 0x200.
    ViewDataBinding.executeBindingsOn(memberItem);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Pending bits here or in the included item both count, since executeBindings() ends by
    // running the included item.
    synchronized (this)
    {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (memberItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  /**
   * Overwrites the pending bits rather than adding to them, since 0x8000 alone already matches
   * every mask in executeBindings(). The included item is reset as well.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 32768L;
    }
    memberItem.invalidateAll();
    requestRebind();
  }
  
  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner)
  {
    // The owner is also forwarded to the included item, so its LiveData observers use the same
    // owner.
    super.setLifecycleOwner(owner);
    memberItem.setLifecycleOwner(owner);
  }
  
  @Override
  public void setViewModel(AddBillViewModel model)
  {
    // The model is stored before the flag is set. The pass that requestRebind schedules reads it
    // under 0x4000, which matches every read mask but not the 0x8000 check, so listeners are not
    // attached again.
    viewModel = model;
    synchronized (this)
    {
      dirtyFlags |= 0x4000L;
    }
    // Property id 1 is the same id that setVariable() accepts for the view model.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  
  // Dispatches a change of an observed field to the handler that sets its dirty flag.
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Each case id must match the first argument of the corresponding updateLiveDataRegistration
    // call in executeBindings(); any unknown id returns false.
    switch (localFieldId)
    {
      case 0:
        return onChangeMembers((LiveData)object, fieldId);
      case 1:
        return onChangeTitle((LiveData)object, fieldId);
      case 2:
        return onChangeNameError((LiveData)object, fieldId);
      case 3:
        return onChangeErrorVisible((LiveData)object, fieldId);
      case 4:
        return onChangeGroups((LiveData)object, fieldId);
      case 5:
        return onChangeSelectedMember((LiveData)object, fieldId);
      case 6:
        return onChangeSelectedGroup((androidx.lifecycle.MutableLiveData)object, fieldId);
      case 7:
        return onChangeName((androidx.lifecycle.MutableLiveData)object, fieldId);
      case 8:
        return onChangeDescriptionError((LiveData)object, fieldId);
      case 9:
        return onChangeMemberItem((MemberItemBinding)object, fieldId);
      case 10:
        return onChangeDescription((androidx.lifecycle.MutableLiveData)object, fieldId);
      case 11:
        return onChangeSaveButtonText((LiveData)object, fieldId);
      case 12:
        return onChangeCancelHidden((LiveData)object, fieldId);
      case 13:
        return onChangeErrorText((LiveData)object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 1, the view model, belongs to this layout, and other ids return false so the caller
    // can tell. A value of another type throws ClassCastException.
    if (variableId == 1) {
      setViewModel((AddBillViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
