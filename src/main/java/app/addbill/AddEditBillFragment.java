/*
 * Creates the bill form's view model through ViewModelFactory and binds it to the layout. It
 * starts the view model with the group and bill id from its arguments, and finishes the host
 * activity when the view model's close event arrives.
 */
package app.addbill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bill.detail.BillDetailFragment;
import app.billlist.GroupActivity;
import app.databinding.FragmentAddBillBinding;
import app.util.Event;
import app.valtarix.xml.ViewModelFactory;

/**
 * The bill form; saving or cancelling returns to the screen it was opened from.
 */
public class AddEditBillFragment extends Fragment {
    public static AddEditBillFragment newInstance(String groupName, String billId) {
        AddEditBillFragment fragment = new AddEditBillFragment();
        Bundle arguments = new Bundle();
        arguments.putString(GroupActivity.EXTRA_GROUP, groupName);
        arguments.putString(BillDetailFragment.EXTRA_BILL, billId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAddBillBinding binding = FragmentAddBillBinding.inflate(inflater, container, false);
        AddBillViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(AddBillViewModel.class);
        // start runs only on first creation; after recreation the retained view model still holds
        // the typed values, and a second start would reload the bill over them.
        if (savedInstanceState == null) {
            viewModel.start(requireArguments().getString(GroupActivity.EXTRA_GROUP),
                    requireArguments().getString(BillDetailFragment.EXTRA_BILL));
        }
        binding.setViewModel(viewModel);
        // With the view lifecycle as owner, the layout's LiveData expressions update the views and
        // stop when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.getCloseEvent().observe(getViewLifecycleOwner(), new Observer<Event<Boolean>>() {
            @Override
            public void onChanged(Event<Boolean> event) {
                // getContentIfNotHandled hands out each event once, so an event seen again by a
                // new observer does not finish the activity a second time.
                if (event.getContentIfNotHandled() != null) {
                    requireActivity().finish();
                }
            }
        });
        return binding.getRoot();
    }
}
