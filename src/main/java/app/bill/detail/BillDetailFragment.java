/*
 * Screen for one bill, built from the bill id that newInstance stores in its arguments.
 * onCreateView inflates the data-bound layout, passes the id to a BillDetailViewModel and binds it
 * to the view lifecycle. It then adds an edit item to the toolbar that starts AddEditBillActivity
 * for the loaded bill.
 */
package app.bill.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.addbill.AddEditBillActivity;
import app.bills.BillDetails;
import app.billlist.GroupActivity;
import app.databinding.FragmentBillDetailBinding;
import app.valtarix.xml.ViewModelFactory;

import org.veltator.valtarix.R;

/**
 * One bill: its description as the title, the amount, who paid it and when, and each debtor's
 * share. Its toolbar opens the bill in the bill form.
 */
public class BillDetailFragment extends Fragment {
    /**
     * Key for the bill id in both the fragment arguments and the Intent sent to
     * AddEditBillActivity.
     */
    public static final String EXTRA_BILL = "bill";

    /**
     * The only path that sets the arguments, which onCreateView later requires.
     */
    public static BillDetailFragment newInstance(String billId) {
        BillDetailFragment fragment = new BillDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_BILL, billId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBillDetailBinding binding = FragmentBillDetailBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the ViewModel outlives view recreation; the id is set again
        // on each onCreateView.
        final BillDetailViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(BillDetailViewModel.class);
        // requireArguments throws if the fragment was created without arguments.
        viewModel.setBillId(requireArguments().getString(EXTRA_BILL));
        binding.setViewModel(viewModel);
        // Ties LiveData updates in the layout to the view lifecycle rather than the fragment's, so
        // a destroyed view stops receiving them.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.toolbar.getMenu().add(R.string.edit_bill).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Null until the bill has loaded; a tap before then does nothing.
                BillDetails details = viewModel.getBill().getValue();
                if (details != null) {
                    // Sends the bill's group name and id under the same keys the group list and
                    // this screen use.
                    startActivity(new Intent(getContext(), AddEditBillActivity.class)
                            .putExtra(GroupActivity.EXTRA_GROUP, details.getBill().getGroupName())
                            .putExtra(EXTRA_BILL, details.getBill().getId()));
                }
                // The tap is reported as handled even when no bill was loaded.
                return true;
            }
        });
        return binding.getRoot();
    }
}
