package app.valtarix.xml;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.addbill.AddBillViewModel;
import app.balances.BalancesViewModel;
import app.bill.detail.BillDetailViewModel;
import app.billlist.BillsViewModel;
import app.creategroup.CreateGroupViewModel;
import app.groups.AddEditGroupViewModel;
import app.valtarix.xml.util.AppExecutors;

/**
 * Makes the screens' view models over the repositories of RepositoryProvider.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Context appContext;

    public ViewModelFactory(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        RepositoryProvider provider = RepositoryProvider.instance;
        if (modelClass == BillsViewModel.class) {
            return (T) new BillsViewModel(provider.provideBills(appContext));
        } else if (modelClass == AddBillViewModel.class) {
            return (T) new AddBillViewModel(appContext, provider.provideBills(appContext), provider.provideDebtors(appContext),
                    provider.provideGroups(appContext), provider.provideGroupMembers(appContext), new AppExecutors());
        } else if (modelClass == AddEditGroupViewModel.class) {
            return (T) new AddEditGroupViewModel(appContext, provider.provideGroups(appContext),
                    provider.provideMembers(appContext), provider.provideGroupMembers(appContext), new AppExecutors());
        } else if (modelClass == CreateGroupViewModel.class) {
            return (T) new CreateGroupViewModel(appContext);
        } else if (modelClass == BillDetailViewModel.class) {
            return (T) new BillDetailViewModel(provider.provideBills(appContext), provider.provideMembers(appContext),
                    provider.provideGroupMembers(appContext), appContext);
        } else if (modelClass == BalancesViewModel.class) {
            return (T) new BalancesViewModel(provider.provideBills(appContext), provider.provideMembers(appContext),
                    provider.provideGroupMembers(appContext), provider.provideDebtors(appContext), provider.provideGroups(appContext));
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass);
    }
}
