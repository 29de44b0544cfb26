package app.groups;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.bills.Member;
import app.databinding.MemberItemBinding;

import java.util.ArrayList;

import org.veltator.valtarix.util.AdapterLinearLayout;
import org.veltator.valtarix.util.RowsAdapter;

/**
 * Shows the members of the group being edited, one member_item row each.
 */
public final class MembersBindingAdapter {
    public static void setMembers(AdapterLinearLayout layout, final ArrayList<Member> members) {
        layout.setAdapter(members == null ? null : new RowsAdapter<Member>(members) {
            @Override
            public ViewDataBinding bind(LayoutInflater inflater, ViewGroup parent, Member member) {
                MemberItemBinding binding = MemberItemBinding.inflate(inflater, parent, false);
                binding.setModel(member);
                return binding;
            }
        });
    }
}
