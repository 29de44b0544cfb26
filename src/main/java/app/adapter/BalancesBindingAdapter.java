/*
 * Passes a member list to the balances ListView only when the list is non-null and the view
 * already holds a BalancesAdapter; in every other case the call does nothing.
 */
package app.adapter;

import android.widget.ListView;

import app.balances.BalancesAdapter;
import app.bills.Member;

import java.util.List;

/**
 * Hands the group's members to the balances list.
 */
public final class BalancesBindingAdapter {
    public static void setBalances(ListView listView, List<Member> members) {
        if (members != null && listView.getAdapter() instanceof BalancesAdapter) {
            ((BalancesAdapter) listView.getAdapter()).updateMembers(members);
        }
    }
}
