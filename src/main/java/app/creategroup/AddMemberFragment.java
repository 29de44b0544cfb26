/*
 * Builds the add-member form from its layout, binds it to a CreateGroupViewModel and waits for
 * that model's member event. When the event carries a member, the hosting activity ends with
 * RESULT_OK and the member's name and email in its result intent.
 */
package app.creategroup;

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
import app.databinding.FragmentAddMemberBinding;
import app.util.Event;
import app.valtarix.xml.ViewModelFactory;

import org.veltator.valtarix.R;

/**
 * The add-member form: name and email; a checked member closes the screen with it as result.
 */
public class AddMemberFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAddMemberBinding binding = FragmentAddMemberBinding.bind(inflater.inflate(R.layout.fragment_addmember, container, false));
        // The provider is scoped to this fragment, so the view model belongs to this fragment and
        // not to the activity.
        CreateGroupViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(CreateGroupViewModel.class);
        binding.setViewModel(viewModel);
        // Lets LiveData used in the layout's expressions update the views while the fragment's
        // view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.getMemberEvent().observe(getViewLifecycleOwner(), new Observer<Event<Member>>() {
            @Override
            public void onChanged(Event<Member> event) {
                Member member = event.getContentIfNotHandled();
                if (member != null) {
                    // The result is set before finish so that the caller receives it; it uses
                    // AddMemberActivity's extra keys.
                    requireActivity().setResult(Activity.RESULT_OK, new Intent()
                            .putExtra(AddMemberActivity.EXTRA_NAME, member.getName())
                            .putExtra(AddMemberActivity.EXTRA_EMAIL, member.getEmail()));
                    requireActivity().finish();
                }
            }
        });
        return binding.getRoot();
    }
}
