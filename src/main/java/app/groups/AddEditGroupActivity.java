/*
 * Shows the add/edit group screen. It sets the data-bound layout and toolbar, puts an
 * AddEditGroupFragment for the intent's group name into the content frame, and adds a menu item
 * that opens AddMemberActivity. The request is started from the fragment, so the result reaches
 * AddEditGroupFragment.onActivityResult.
 */
package app.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.billlist.GroupActivity;
import app.creategroup.AddMemberActivity;
import app.databinding.AddEditGroupActivityBinding;

import org.veltator.valtarix.R;

/**
 * Hosts the group form; its toolbar adds a member through the add-member screen.
 */
public class AddEditGroupActivity extends AppCompatActivity {
    /**
     * The two constants share the value 1 but are used in different spaces: one is a menu item id,
     * the other a request code.
     */
    public static final int MENU_ADD_MEMBER = 1;
    public static final int REQUEST_MEMBER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddEditGroupActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_addeditgroup);
        setSupportActionBar(binding.actAddEditGroupToolbar);
        // Only on first creation. After a re-creation the fragment manager restores the fragment,
        // and replacing it would swap in a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.act_edit_group_content_frame,
                    AddEditGroupFragment.newInstance(getIntent().getStringExtra(GroupActivity.EXTRA_GROUP))).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ADD_MEMBER, Menu.NONE, R.string.add_member);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD_MEMBER) {
            // Starting from the fragment rather than the activity delivers the result to the
            // fragment, which checks it against REQUEST_MEMBER.
            getSupportFragmentManager().findFragmentById(R.id.act_edit_group_content_frame)
                    .startActivityForResult(new Intent(this, AddMemberActivity.class), REQUEST_MEMBER);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
