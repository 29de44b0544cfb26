/*
 * Turns an inflated data-binding root view into its generated binding object. A static table first
 * translates each R.layout id into a local index from 1 to 17. getDataBinder uses that index to
 * pick a switch case, and it then requires the root view's tag to equal that layout's expected tag
 * string before it constructs the binding class. Layout ids missing from the table yield null.
 * collectDependencies supplies the base-adapters mapper from the data binding library as this
 * mapper's one dependency.
 */
package app.valtarix.xml;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding.AddEditBillActivityBindingImpl;
import app.databinding.AddEditGroupActivityBindingImpl;
import app.databinding.AddMemberActivityBindingImpl;
import app.databinding.BalancesItemBindingImpl;
import app.databinding.BillDetailBinding;
import app.databinding.BillItemBindingImpl;
import app.databinding.GroupItemBindingImpl;
import app.databinding.BillsListBinding;
import app.databinding.BalancesListBinding;
import app.databinding.CurrencyItemBindingImpl;
import app.databinding.DebtorItemBindingImpl;
import app.databinding.FragmentAddMemberBindingImpl;
import app.databinding.FragmentAddBillBindingImpl;
import app.databinding.FragmentAddEditGroupBindingImpl;
import app.databinding.FragmentGroupBindingImpl;
import app.databinding.GroupSpinnerItemBindingImpl;
import app.databinding.MemberItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

import org.veltator.valtarix.R;

/**
 * Maps the data binding layouts of the application to their binding classes.
 * <p>
 * This class holds a static list of known data binding layout files and checks the tag of the
 * view against the layout file.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Keyed by R.layout id, with the local case index used in getDataBinder's switch as the value;
     * an absent key reads back as 0, which no entry uses, so 0 means the layout is not handled
     * here.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 17 equals the number of entries put below, so the array need not grow; each
        // index must stay unique and match its case in getDataBinder.
        layoutIds = new SparseIntArray(17);
        layoutIds.put(R.layout.activity_addeditbill, 1);
        layoutIds.put(R.layout.activity_addeditgroup, 2);
        layoutIds.put(R.layout.activity_addmember, 3);
        layoutIds.put(R.layout.balances_item, 4);
        layoutIds.put(R.layout.bill_item, 5);
        layoutIds.put(R.layout.currency_item, 6);
        layoutIds.put(R.layout.debtor_item, 7);
        layoutIds.put(R.layout.fragment_addeditbill, 8);
        layoutIds.put(R.layout.fragment_addeditgroup, 9);
        layoutIds.put(R.layout.fragment_addmember, 10);
        layoutIds.put(R.layout.fragment_balances, 11);
        layoutIds.put(R.layout.fragment_billdetail, 12);
        // For example, R.layout.fragment_bills maps to 13, which getDataBinder turns into a
        // BillsListBinding when the view's tag is layout/fragment_bills_0.
        layoutIds.put(R.layout.fragment_bills, 13);
        layoutIds.put(R.layout.fragment_group, 14);
        layoutIds.put(R.layout.group_item, 15);
        layoutIds.put(R.layout.group_spinner_item, 16);
        layoutIds.put(R.layout.member_item, 17);
    }


    /**
     * Returns null for any layout id not in the table without looking at the view; for a known id
     * the view's tag must be non-null and exactly equal that layout's tag string, otherwise an
     * exception is thrown instead of returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for unknown keys, so an unregistered layout skips the tag
        // check and reaches the null at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked before the switch, so a missing tag raises RuntimeException,
            // while a wrong non-null tag raises IllegalArgumentException naming the layout and the
            // tag received.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows one pattern: exact string comparison of the tag, then
            // construction of the binding from component and view, or a throw.
            switch (localizedLayoutId) {
                case 1: {
                    // Tag layout/activity_addeditbill_0 builds the binding; any other string, such
                    // as layout/activity_addeditbill_1, throws IllegalArgumentException.
                    if ("layout/activity_addeditbill_0".equals(tag)) {
                        return new AddEditBillActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_addeditbill is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_addeditgroup_0".equals(tag)) {
                        return new AddEditGroupActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_addeditgroup is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_addmember_0".equals(tag)) {
                        return new AddMemberActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_addmember is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/balances_item_0".equals(tag)) {
                        return new BalancesItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for balances_item is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/bill_item_0".equals(tag)) {
                        return new BillItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bill_item is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/currency_item_0".equals(tag)) {
                        return new CurrencyItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for currency_item is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/debtor_item_0".equals(tag)) {
                        return new DebtorItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debtor_item is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/fragment_addeditbill_0".equals(tag)) {
                        return new FragmentAddBillBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_addeditbill is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fragment_addeditgroup_0".equals(tag)) {
                        return new FragmentAddEditGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_addeditgroup is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_addmember_0".equals(tag)) {
                        return new FragmentAddMemberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_addmember is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_balances_0".equals(tag)) {
                        return new BalancesListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_balances is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/fragment_billdetail_0".equals(tag)) {
                        return new BillDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_billdetail is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/fragment_bills_0".equals(tag)) {
                        return new BillsListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bills is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/fragment_group_0".equals(tag)) {
                        return new FragmentGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/group_item_0".equals(tag)) {
                        return new GroupItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_item is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/group_spinner_item_0".equals(tag)) {
                        return new GroupSpinnerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_spinner_item is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/member_item_0".equals(tag)) {
                        return new MemberItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for member_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the id is not in the table, because each of the cases 1 to 17 either
        // returns a binding or throws.
        return null;
    }

    /**
     * Null or empty input returns null before the lookup; for a known layout only the first view's
     * tag is checked for null, and the method returns null on every path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Builds a new one-element list on each call, holding a fresh DataBinderMapperImpl from the
     * data binding base-adapters library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    /**
     * The app binds its layouts by id, never by tag alone, so no tag is looked up here.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, null included, the same value layoutIds gives for an unknown
        // layout.
        return 0;
    }

    /**
     * The app's bindings are reached through their typed setters; no variable id is named.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId.
        return null;
    }
}
