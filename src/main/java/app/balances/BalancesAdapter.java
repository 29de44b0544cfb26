/*
 * Feeds an AdapterView one data-bound row per member in the list it holds. getView inflates a
 * BalancesItemBinding, or reuses the one attached to a recycled view. It then gives that binding a
 * new MemberBalanceViewModel built from the shared group, the member at that position and the
 * shared BalancesViewModel, and ties it to the fragment's view lifecycle. setMembers and
 * updateMembers swap the list and ask the widget to redraw.
 */
package app.balances;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.bills.Group;
import app.bills.Member;
import app.databinding.BalancesItemBinding;
import app.valtarix.xml.util.AppExecutors;

import java.util.List;

/**
 * Shows one row per member. Each row is bound to its own MemberBalanceViewModel for the shared
 * group and BalancesViewModel.
 */
public final class BalancesAdapter extends BaseAdapter {

    public final Fragment fragment;
    /**
     * Replaced whole by setMembers; positions given to getItem and getView index into whichever
     * list is current.
     */
    public List<Member> members;
    public final Group group;
    public final BalancesViewModel balancesViewModel;

    public BalancesAdapter(Group group, BalancesViewModel balancesViewModel, List<Member> members, Fragment parent) {
        Intrinsics.checkParameterIsNotNull(group, "group");
        Intrinsics.checkParameterIsNotNull(balancesViewModel, "balancesViewModel");
        Intrinsics.checkParameterIsNotNull(members, "members");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        this.group = group;
        this.balancesViewModel = balancesViewModel;
        this.members = members;
        this.fragment = parent;
    }

    /**
     * Same as setMembers, but rejects a null list first.
     */
    public final void updateMembers(List<Member> member) {
        Intrinsics.checkParameterIsNotNull(member, "member");
        this.setMembers(member);
    }

    public final void setMembers(List<Member> members) {
        this.members = members;
        // Without this call the widget keeps the old count and rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.members.size();
    }

    @Override
    public Object getItem(int i) {
        return this.members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow a member once the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");

        BalancesItemBinding binding;

        if(view == null) {
            binding = BalancesItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(binding, "BalancesItemBinding.infl…flater, viewGroup, false)");
        } else {
            // A recycled row must have been inflated through data binding; otherwise getBinding
            // gives null and the row fails with IllegalStateException.
            ViewDataBinding binding1 = DataBindingUtil.getBinding(view);

            if(binding1 == null) {
                throw new IllegalStateException();
            }
            binding = (BalancesItemBinding)binding1;
        }

        Context context = fragment.getContext();
        // getContext is null while the fragment is detached; then no new view model is set and the
        // binding keeps the one it already had.
        if(context != null) {
            MemberBalanceViewModel model = new MemberBalanceViewModel(this.group,
                    this.members.get(i),
                    this.balancesViewModel,
                    new AppExecutors(),
                    context);

            binding.setViewModel(model);
        }
        // getViewLifecycleOwner throws if the fragment has no view, so rows can only be built
        // while that view exists.
        binding.setLifecycleOwner(fragment.getViewLifecycleOwner());
        binding.executePendingBindings();
        View v = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(v, "binding.root");

        return v;
    }
}
