package app.creategroup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.veltator.valtarix.R;

/**
 * Hosts the add-member form; the member it makes goes back to the group form as this screen's
 * result.
 */
public class AddMemberActivity extends AppCompatActivity {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_addmember);
        setSupportActionBar(findViewById(R.id.act_add_member_toolbar));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.act_add_member_content_frame, new AddMemberFragment()).commit();
        }
    }
}
