package app.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.bills.Member;
import app.databinding.MemberItemBinding;

import java.util.ArrayList;

import org.veltator.valtarix.util.AdapterLinearLayout;

/**
 * Shows the members of the group being edited, one member_item row each.
 */
public final class BalancesBindingAdapter {
    public static void setMembers(AdapterLinearLayout layout, final ArrayList<Member> members) {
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
                MemberItemBinding binding = MemberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.setModel(members.get(position));
                binding.executePendingBindings();
                return binding.getRoot();
            }
        });
    }
}
