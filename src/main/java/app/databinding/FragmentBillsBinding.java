/*
 * Holds the add button, bills list and swipe layout of the bills layout, together with its
 * view-model variable, for subclasses such as BillsListBinding that update them. The inflate
 * methods create a binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billlist.BillsViewModel;
import org.veltator.valtarix.R;
import org.veltator.valtarix.util.ScrollChildSwipeRefreshLayout;

public abstract class FragmentBillsBinding extends ViewDataBinding {
    @NonNull
    public final Button addBillButton;
    @NonNull
    public final RecyclerView billsList;
    @NonNull
    public final ScrollChildSwipeRefreshLayout swipeRefresh;
    /**
     * Read at click time and on each rebind by subclasses; set it through setViewModel so a rebind
     * is requested.
     */
    @Nullable
    public BillsViewModel viewModel;

    public FragmentBillsBinding(Object bindingComponent, View root, int localFieldCount, Button addBillButton, RelativeLayout billBillContainer, RecyclerView billsList, ScrollChildSwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.addBillButton = addBillButton;
        this.billsList = billsList;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentBillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_bills, attaching it to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentBillsBinding>inflateInternal(inflater, R.layout.fragment_bills, root, attachToRoot, component);
    }

    @Nullable
    public BillsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations store the view model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable BillsViewModel viewModel);
}
