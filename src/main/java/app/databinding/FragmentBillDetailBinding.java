/*
 * Holds the toolbar and view-model variable of the bill detail layout for subclasses such as
 * BillDetailBinding, which set the toolbar title and the texts. The inflate methods create a
 * binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bill.detail.BillDetailViewModel;
import org.veltator.valtarix.R;

public abstract class FragmentBillDetailBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    public BillDetailViewModel viewModel;

    public FragmentBillDetailBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable BillDetailViewModel viewModel);

    @NonNull
    public static FragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_billdetail and casts the result, attaching it to root only
        // when attachToRoot is true.
        return ((FragmentBillDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_billdetail, root, attachToRoot, component));
    }

    @Nullable
    public BillDetailViewModel getViewModel() {
        return this.viewModel;
    }
}
