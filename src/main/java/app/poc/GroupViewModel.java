package app.poc;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bills.GroupDetails;

import org.veltator.valtarix.R;

/**
 * One row of the group list: the group's name as its title, how many members and bills it has
 * as its summary, and the colour of its title.
 */
public final class GroupViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<Integer> color = new MutableLiveData<>();
    public final String summary;

    public GroupViewModel(GroupDetails group, Context context) {
        title.setValue(group.getGroup().getName());
        color.setValue(R.color.colorPrimary);
        summary = context.getString(R.string.group_summary, group.getMembers().size(), group.getBills().size());
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public LiveData<Integer> getColor() {
        return color;
    }
}
