package app.poc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.billlist.GroupActivity;
import app.bills.GroupDetails;
import app.databinding.GroupItemBinding;
import app.databinding.FragmentGroupBinding;
import app.groups.AddEditGroupActivity;
import app.valtarix.xml.RepositoryProvider;

import java.util.List;

import org.veltator.valtarix.util.RowsAdapter;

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
        RepositoryProvider.instance.provideGroups(requireContext()).getGroupsDetails()
                .observe(getViewLifecycleOwner(), new Observer<List<GroupDetails>>() {
                    @Override
                    public void onChanged(List<GroupDetails> groups) {
                        binding.groupsList.setAdapter(new RowsAdapter<GroupDetails>(groups) {
                            @Override
                            public ViewDataBinding bind(LayoutInflater inflater, ViewGroup parent, GroupDetails group) {
                                GroupItemBinding row = GroupItemBinding.inflate(inflater, parent, false);
                                row.setViewModel(new GroupViewModel(group, parent.getContext()));
                                row.setHandler(GroupsFragment.this);
                                row.setLifecycleOwner(getViewLifecycleOwner());
                                return row;
                            }
                        });
                    }
                });
        return binding.getRoot();
    }

    @Override
    public void onClick(GroupViewModel viewModel) {
        startActivity(new Intent(getContext(), GroupActivity.class)
                .putExtra(GroupActivity.EXTRA_GROUP, viewModel.getTitle().getValue()));
    }
}
