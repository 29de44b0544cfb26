/*
 * List screen for one group's bills. onCreateView reads the group name that newInstance stored,
 * starts a BillsViewModel with it and feeds each emitted list into BillsAdapter. A separate event
 * stream opens AddEditBillActivity for the same group. Each row is bound to a BillViewModel with
 * this fragment as its handler, so a row tap returns to onClick, which swaps in BillDetailFragment
 * for that bill.
 */
package app.billlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.addbill.AddEditBillActivity;
import app.bill.detail.BillDetailFragment;
import app.billitem.BillHandler;
import app.billitem.BillViewModel;
import app.bills.Bill;
import app.databinding.BillItemBinding;
import app.databinding.FragmentBillsBinding;
import app.util.Event;
import app.valtarix.xml.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's bills, newest first, one bill_item row each; a tap shows the bill.
 */
public class BillsFragment extends Fragment implements BillHandler {
    /**
     * Stores the group name under GroupActivity.EXTRA_GROUP, the key onCreateView reads back.
     */
    public static BillsFragment newInstance(String groupName) {
        BillsFragment fragment = new BillsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(GroupActivity.EXTRA_GROUP, groupName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBillsBinding binding = FragmentBillsBinding.inflate(inflater, container, false);
        // requireArguments throws if the fragment was created without newInstance.
        final String groupName = requireArguments().getString(GroupActivity.EXTRA_GROUP);
        BillsViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(BillsViewModel.class);
        // The ViewModel is scoped to this fragment, so start runs again each time the view is
        // recreated.
        viewModel.start(groupName);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        final BillsAdapter adapter = new BillsAdapter();
        binding.billsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.billsList.setAdapter(adapter);
        // Observing through the view lifecycle stops updates once the view is destroyed.
        viewModel.getBills().observe(getViewLifecycleOwner(), new Observer<List<Bill>>() {
            @Override
            public void onChanged(List<Bill> bills) {
                // Swaps in the whole new list and rebinds every row; no item-level diff is done.
                adapter.bills = bills;
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.getAddBillEvent().observe(getViewLifecycleOwner(), new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> event) {
                // Opens the form only when getContentIfNotHandled returns content.
                if (event.getContentIfNotHandled() != null) {
                    startActivity(new Intent(getContext(), AddEditBillActivity.class).putExtra(GroupActivity.EXTRA_GROUP, groupName));
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onClick(BillViewModel viewModel) {
        // Replaces the activity's root content view with the detail screen and adds it to the back
        // stack, so Back returns to this list.
        requireFragmentManager().beginTransaction()
                .replace(android.R.id.content, BillDetailFragment.newInstance(viewModel.getBill().getId()))
                .addToBackStack(null).commit();
    }

    /**
     * Inner class, so each row can use the enclosing fragment as its click handler.
     */
    public final class BillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty so getItemCount returns 0 before the first list arrives.
         */
        public List<Bill> bills = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BillItemBinding binding = BillItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Every row's handler is this fragment, which routes taps to onClick.
            binding.setHandler(BillsFragment.this);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Recovers the binding that was inflated and attached to this row view in
            // onCreateViewHolder.
            BillItemBinding binding = androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
            binding.setViewModel(new BillViewModel(bills.get(position)));
            // Applies the new values immediately, so a recycled row never draws the previous bill
            // for a frame.
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return bills.size();
        }
    }
}
