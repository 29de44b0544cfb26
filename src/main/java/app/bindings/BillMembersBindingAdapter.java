/*
 * Fills an AdapterLinearLayout with one data-bound row per BillMember.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.addbill.BillMember;
import app.databinding.DebtorItemBinding;

import java.util.List;

import org.veltator.valtarix.util.AdapterLinearLayout;
import org.veltator.valtarix.util.RowsAdapter;

/**
 * Shows the members of the bill's group, one debtor_item row each.
 */
public final class BillMembersBindingAdapter {
    public static void setMembers(AdapterLinearLayout layout, final List<BillMember> members) {
        // A null list sets a null adapter instead of building one around it.
        layout.setAdapter(members == null ? null : new RowsAdapter<BillMember>(members) {
            @Override
            public ViewDataBinding bind(LayoutInflater inflater, ViewGroup parent, BillMember member) {
                // Each row is inflated without attaching it to the parent, gets its member set,
                // and its binding is returned to RowsAdapter.
                DebtorItemBinding binding = DebtorItemBinding.inflate(inflater, parent, false);
                binding.setModel(member);
                return binding;
            }
        });
    }
}
