package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.addbill.BillMember;
import app.databinding.DebtorItemBinding;

import java.util.List;

import org.veltator.valtarix.util.AdapterLinearLayout;

/**
 * Shows the members of the bill's group, one debtor_item row each.
 */
public final class BillMembersBindingAdapter {
    public static void setMembers(AdapterLinearLayout layout, final List<BillMember> members) {
        layout.setAdapter(members == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return members.size();
            }

            @Override
            public Object getItem(int position) {
                return members.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                DebtorItemBinding binding = DebtorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.setModel(members.get(position));
                binding.executePendingBindings();
                return binding.getRoot();
            }
        });
    }
}
