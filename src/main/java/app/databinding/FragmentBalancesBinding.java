/*
 * Holds the list and swipe layout of the balances layout, together with its view-model variable,
 * for subclasses such as BalancesListBinding that update them. The two inflate methods build a
 * binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.balances.BalancesViewModel;
import org.veltator.valtarix.R;
import org.veltator.valtarix.util.ScrollChildSwipeRefreshLayout;

public abstract class FragmentBalancesBinding extends ViewDataBinding {
    @NonNull
    public final ListView balances;
    @NonNull
    public final ScrollChildSwipeRefreshLayout swipeRefresh;
    @Nullable
    public BalancesViewModel viewModel;

    public abstract void setViewModel(@Nullable BalancesViewModel viewModel);

    public FragmentBalancesBinding(Object bindingComponent, View root, int localFieldCount, ListView balances, ScrollChildSwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.balances = balances;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentBalancesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBalancesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_balances and returns the binding for it,
        // attached to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentBalancesBinding>inflateInternal(inflater, R.layout.fragment_balances, root, attachToRoot, component);
    }

    @Nullable
    public BalancesViewModel getViewModel() {
        return viewModel;
    }
}
