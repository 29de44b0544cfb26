/*
 * Shows the bill form fragment under a toolbar. It passes on the group name and bill id from its
 * starting intent, and the fragment treats a missing bill id as a new bill.
 */
package app.addbill;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.bill.detail.BillDetailFragment;
import app.billlist.GroupActivity;
import app.databinding.AddEditBillActivityBinding;

import org.veltator.valtarix.R;

/**
 * Hosts the bill form, for a new bill of a group or for an existing bill.
 */
public class AddEditBillActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddEditBillActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_addeditbill);
        setSupportActionBar(binding.actAddEditBillToolbar);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing form, and replacing it would discard it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.act_add_edit_bill_content_frame,
                    AddEditBillFragment.newInstance(getIntent().getStringExtra(GroupActivity.EXTRA_GROUP),
                            getIntent().getStringExtra(BillDetailFragment.EXTRA_BILL))).commit();
        }
    }
}
