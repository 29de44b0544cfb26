package app.addbill;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import app.bills.Group;
import app.databinding.GroupSpinnerItemBinding;

import java.util.List;

import org.veltator.valtarix.util.RowsAdapter;

/**
 * Offers the groups in the bill form's spinner, one group_spinner_item row each.
 */
public final class GroupSpinnerBindingAdapter {
    public static void setGroups(AppCompatSpinner spinner, final List<Group> groups) {
        int selected = spinner.getSelectedItemPosition();
        spinner.setAdapter(groups == null ? null : new RowsAdapter<Group>(groups) {
            @Override
            public ViewDataBinding bind(LayoutInflater inflater, ViewGroup parent, Group group) {
                GroupSpinnerItemBinding binding = GroupSpinnerItemBinding.inflate(inflater, parent, false);
                binding.setModel(group);
                return binding;
            }
        });
        // A new adapter resets the selection; the chosen group stays chosen.
        if (groups != null && selected >= 0 && selected < groups.size()) {
            spinner.setSelection(selected);
        }
    }
}
