/*
 * Lists a group's members in a ListView backed by a BalancesAdapter. It tells the view model which
 * group to follow and redraws the rows whenever the currency preference changes.
 */
package app.balances;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bills.Group;
import app.bills.Member;
import app.billlist.GroupActivity;
import app.databinding.FragmentBalancesBinding;
import app.prefs.PreferenceObservable;
import app.util.CurrencyUtils;
import app.valtarix.xml.ViewModelFactory;

import java.util.ArrayList;

/**
 * A group's balances, one balances_item row per member; the rows follow the chosen currency.
 */
public class BalancesFragment extends Fragment {
    public static BalancesFragment newInstance(String groupName) {
        BalancesFragment fragment = new BalancesFragment();
        Bundle arguments = new Bundle();
        arguments.putString(GroupActivity.EXTRA_GROUP, groupName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBalancesBinding binding = FragmentBalancesBinding.inflate(inflater, container, false);
        String groupName = requireArguments().getString(GroupActivity.EXTRA_GROUP);
        BalancesViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(BalancesViewModel.class);
        // The adapter starts with no members; BalancesBindingAdapter.setBalances can later fill it
        // because the ListView's adapter is a BalancesAdapter.
        final BalancesAdapter adapter = new BalancesAdapter(new Group(groupName), viewModel, new ArrayList<Member>(), this);
        binding.balances.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Set after the lifecycle owner so the members switchMap, which runs only while observed,
        // has an observer to serve.
        viewModel.setGroupName(groupName);
        // Watches the currency key in the default shared preferences, with null as the default,
        // for the life of the view.
        new PreferenceObservable(PreferenceManager.getDefaultSharedPreferences(requireContext()))
                .observe(CurrencyUtils.KEY_CURRENCY, null).observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String currency) {
                        // The members are unchanged; the rows are only drawn again so amounts show
                        // in the new currency.
                        adapter.notifyDataSetChanged();
                    }
                });
        return binding.getRoot();
    }
}
