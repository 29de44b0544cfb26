/*
 * Inflates the group form, gets its view model from ViewModelFactory and starts it with the group
 * name from the arguments. The binding observes the view model under the view's lifecycle. A saved
 * event finishes the host activity, and members returned by AddMemberActivity are appended through
 * the view model.
 */
package app.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bills.Member;
import app.billlist.GroupActivity;
import app.creategroup.AddMemberActivity;
import app.databinding.FragmentAddEditGroupBinding;
import app.util.Event;
import app.valtarix.xml.ViewModelFactory;

import org.veltator.valtarix.R;

/**
 * The group form: name and members; saving returns to the group list.
 */
public class AddEditGroupFragment extends Fragment {
    public AddEditGroupViewModel viewModel;

    /**
     * The group name may be null for a new group; start then leaves the form empty.
     */
    public static AddEditGroupFragment newInstance(String groupName) {
        AddEditGroupFragment fragment = new AddEditGroupFragment();
        Bundle arguments = new Bundle();
        arguments.putString(GroupActivity.EXTRA_GROUP, groupName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAddEditGroupBinding binding = FragmentAddEditGroupBinding.bind(inflater.inflate(R.layout.fragment_addeditgroup, container, false));
        // The provider scopes the view model to this fragment, so a re-created view gets the same
        // instance, and its started flag turns the repeated start call into a no-op.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(AddEditGroupViewModel.class);
        viewModel.start(requireArguments().getString(GroupActivity.EXTRA_GROUP));
        binding.setViewModel(viewModel);
        // Without a lifecycle owner the binding would not observe the view model's LiveData.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.getSavedEvent().observe(getViewLifecycleOwner(), new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> event) {
                // The activity finishes only when getContentIfNotHandled returns content, which
                // here is the saved group name.
                if (event.getContentIfNotHandled() != null) {
                    requireActivity().finish();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored. The name and email extras are
        // passed to Member as they are, even when null.
        if (requestCode == AddEditGroupActivity.REQUEST_MEMBER && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.addMember(new Member(data.getStringExtra(AddMemberActivity.EXTRA_NAME),
                    data.getStringExtra(AddMemberActivity.EXTRA_EMAIL)));
        }
    }
}
