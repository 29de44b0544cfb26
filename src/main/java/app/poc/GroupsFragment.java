package app.poc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.billlist.GroupActivity;
import app.bills.GroupDetails;
import app.databinding.BillSummaryBinding;
import app.databinding.FragmentGroupBinding;
import app.groups.AddEditGroupActivity;
import app.valtarix.xml.RepositoryProvider;

import java.util.List;

/**
 * The list of groups, one group_item row each; a tap opens the group, the button adds one.
 */
public class GroupsFragment extends Fragment implements GroupHandler {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentGroupBinding binding = FragmentGroupBinding.inflate(inflater, container, false);
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), AddEditGroupActivity.class));
            }
        });
        RepositoryProvider.instance.provideDebtors(requireContext()).getGroupsDetails()
                .observe(getViewLifecycleOwner(), new Observer<List<GroupDetails>>() {
                    @Override
                    public void onChanged(List<GroupDetails> groups) {
                        binding.groupsList.setAdapter(new GroupsAdapter(groups));
                    }
                });
        return binding.getRoot();
    }

    @Override
    public void onClick(GroupViewModel viewModel) {
        startActivity(new Intent(getContext(), GroupActivity.class)
                .putExtra(GroupActivity.EXTRA_GROUP, viewModel.getTitle().getValue()));
    }

    public final class GroupsAdapter extends BaseAdapter {
        public final List<GroupDetails> groups;

        public GroupsAdapter(List<GroupDetails> groups) {
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            BillSummaryBinding binding = BillSummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.setViewModel(new GroupViewModel(groups.get(position), parent.getContext()));
            binding.setHandler(GroupsFragment.this);
            binding.setLifecycleOwner(getViewLifecycleOwner());
            binding.executePendingBindings();
            return binding.getRoot();
        }
    }
}
