/*
 * Opens one group, named by the intent's "group" extra, and shows its bills fragment. Three menu
 * entries show balances, open the group form or share the group as XML. The group name read in
 * onCreate is the key that every action passes on. Export reads the group's details first and only
 * then its members, observing each LiveData once, and sends the XML built from both through a
 * share chooser.
 */
package app.billlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.balances.BalancesFragment;
import app.bills.GroupDetails;
import app.bills.Member;
import app.groups.AddEditGroupActivity;
import app.valtarix.xml.GroupXmlWriter;
import app.valtarix.xml.RepositoryProvider;

import java.util.List;

import org.veltator.valtarix.R;

/**
 * One group's screen: its bills, and in its menu its balances, the group form and the export of
 * the group as an XML document.
 */
public class GroupActivity extends AppCompatActivity {
    public static final String EXTRA_GROUP = "group";
    /**
     * onOptionsItemSelected matches on these item ids, so each must stay distinct.
     */
    public static final int MENU_BALANCES = 1;
    public static final int MENU_EDIT = 2;
    public static final int MENU_EXPORT = 3;

    public String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupName = getIntent().getStringExtra(EXTRA_GROUP);
        setTitle(groupName);
        // Only on first creation; after recreation the fragment manager restores the bills
        // fragment itself, so it is not created twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, BillsFragment.newInstance(groupName)).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_BALANCES, Menu.NONE, R.string.balances);
        menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.edit_group);
        menu.add(Menu.NONE, MENU_EXPORT, Menu.NONE, R.string.export_group);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_BALANCES) {
            // Balances replace the bills in the content view and go on the back stack, so Back
            // returns to the bills.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, BalancesFragment.newInstance(groupName)).addToBackStack(null).commit();
            return true;
        } else if (item.getItemId() == MENU_EDIT) {
            // The group form gets the name under the same "group" key.
            startActivity(new Intent(this, AddEditGroupActivity.class).putExtra(EXTRA_GROUP, groupName));
            return true;
        } else if (item.getItemId() == MENU_EXPORT) {
            exportGroup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the group's details and members, writes them as XML and hands the document to the
     * apps that take it.
     */
    public void exportGroup() {
        final LiveData<GroupDetails> details = RepositoryProvider.instance.provideGroups(this).getGroupDetails(groupName);
        final LiveData<List<Member>> members = RepositoryProvider.instance.provideGroupMembers(this).getMembersByGroupName(groupName);
        details.observe(this, new Observer<GroupDetails>() {
            @Override
            public void onChanged(final GroupDetails group) {
                // Removing the observer at its first value makes the export run once; a later
                // change to the group does not send it again.
                details.removeObserver(this);
                // Members are observed only after the details have arrived, so both values are in
                // hand when the XML is built; both observations end with the activity's lifecycle.
                members.observe(GroupActivity.this, new Observer<List<Member>>() {
                    @Override
                    public void onChanged(List<Member> list) {
                        members.removeObserver(this);
                        // For a group named Trip the subject becomes Trip.xml, and the chooser is
                        // titled with the export_group string.
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/xml")
                                .putExtra(Intent.EXTRA_SUBJECT, groupName + ".xml")
                                .putExtra(Intent.EXTRA_TEXT, GroupXmlWriter.toXml(group, list));
                        startActivity(Intent.createChooser(send, getString(R.string.export_group)));
                    }
                });
            }
        });
    }
}
