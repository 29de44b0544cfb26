package app.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.balances.BalancesViewModel;
import app.bills.Group;
import app.billlist.BillsViewModel;

import org.veltator.valtarix.util.ScrollChildSwipeRefreshLayout;

/**
 * Pull-to-refresh reads a list's data again through its view model.
 */
public final class SwipeBindingAdapter {
    public static void setRefreshListener(ScrollChildSwipeRefreshLayout view, final BalancesViewModel viewModel) {
        view.setOnRefreshListener(viewModel == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Group group = viewModel.groupTrigger.getValue();
                if (group != null) {
                    viewModel.setGroupName(group.getName());
                } else {
                    viewModel.stopLoading(true);
                }
            }
        });
    }

    public static void setRefreshListener(ScrollChildSwipeRefreshLayout view, final BillsViewModel viewModel) {
        view.setOnRefreshListener(viewModel == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.refresh();
            }
        });
    }
}
