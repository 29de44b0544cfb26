package app.addbill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import app.bills.Group;
import app.databinding.GroupSpinnerItemBinding;

import java.util.List;

/**
 * Offers the groups in the bill form's spinner, one group_spinner_item row each.
 */
public final class GroupSpinnerBindingAdapter {
    public static void setGroups(AppCompatSpinner spinner, final List<Group> groups) {
        int selected = spinner.getSelectedItemPosition();
        spinner.setAdapter(groups == null ? null : new BaseAdapter() {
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
                GroupSpinnerItemBinding binding = GroupSpinnerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.setModel(groups.get(position));
                binding.executePendingBindings();
                return binding.getRoot();
            }
        });
        // A new adapter resets the selection; the chosen group stays chosen.
        if (groups != null && selected >= 0 && selected < groups.size()) {
            spinner.setSelection(selected);
        }
    }
}
