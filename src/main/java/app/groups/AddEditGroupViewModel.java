/*
 * Holds the group form's state as LiveData: name, member list, name error and a saved event. start
 * loads an existing group once, addMember replaces the list with an extended copy, and save checks
 * the name, writes on the background executor, then posts savedEvent on the main thread.
 */
package app.groups;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.bills.Group;
import app.bills.GroupMember;
import app.bills.Member;
import app.util.Event;
import app.valtarix.xml.bills.repository.GroupMemberRepository;
import app.valtarix.xml.bills.repository.GroupRepository;
import app.valtarix.xml.bills.repository.MemberRepository;
import app.valtarix.xml.util.AppExecutors;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.veltator.valtarix.R;

/**
 * The group form: its name and its members. Saving writes the group, its members and the links
 * between them, in that order, off the main thread.
 */
public final class AddEditGroupViewModel extends ViewModel {
    public final MutableLiveData<String> name = new MutableLiveData<>();
    /**
     * Starts as an empty list, so addMember can copy getValue() before any load.
     */
    public final MutableLiveData<ArrayList<Member>> members = new MutableLiveData<>(new ArrayList<Member>());
    public final MutableLiveData<String> nameError = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> savedEvent = new MutableLiveData<>();
    public final Context appContext;
    public final GroupRepository groupRepository;
    public final MemberRepository memberRepository;
    public final GroupMemberRepository groupMemberRepository;
    public final AppExecutors appExecutors;
    /**
     * Set by the first start call with a non-null name; later calls return early and do not
     * overwrite edits.
     */
    public boolean started;

    public AddEditGroupViewModel(Context appContext, GroupRepository groupRepository, MemberRepository memberRepository,
                                 GroupMemberRepository groupMemberRepository, AppExecutors appExecutors) {
        this.appContext = appContext;
        this.groupRepository = groupRepository;
        this.memberRepository = memberRepository;
        this.groupMemberRepository = groupMemberRepository;
        this.appExecutors = appExecutors;
    }

    /**
     * Loads an existing group's name and members once; a new group starts empty.
     */
    public void start(String groupName) {
        if (started || groupName == null) {
            return;
        }
        started = true;
        name.setValue(groupName);
        final LiveData<List<Member>> source = groupMemberRepository.getMembersByGroupName(groupName);
        // The observer removes itself on the first value, so members load once and later
        // repository changes do not replace the edited list.
        source.observeForever(new Observer<List<Member>>() {
            @Override
            public void onChanged(List<Member> list) {
                source.removeObserver(this);
                members.setValue(new ArrayList<>(list));
            }
        });
    }

    public void addMember(Member member) {
        // Builds a new list instead of mutating the current one, so setValue hands observers a new
        // object. For example, a list of two members becomes a new list of three.
        ArrayList<Member> list = new ArrayList<>(members.getValue());
        list.add(member);
        members.setValue(list);
    }

    public void save() {
        final String groupName = name.getValue();
        // A name of only spaces counts as blank, so it shows the enter_name error and nothing is
        // written.
        if (groupName == null || StringsKt.isBlank(groupName)) {
            nameError.setValue(appContext.getString(R.string.enter_name));
            return;
        }
        // Clears an error left by an earlier failed attempt.
        nameError.setValue(null);
        // The list is captured before the task runs, and addMember swaps in a new list, so members
        // added after save are not written.
        final List<Member> list = members.getValue();
        appExecutors.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The group is written first, then for each member the member itself and a link
                // keyed by group name and member email.
                groupRepository.addGroup(new Group(groupName));
                for (Member member : list) {
                    memberRepository.addMember(member);
                    groupMemberRepository.addGroupMember(new GroupMember(groupName, member.getEmail()));
                }
                // setValue must run on the main thread, so the event is posted back through the
                // main-thread executor.
                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        savedEvent.setValue(new Event<>(groupName));
                    }
                });
            }
        });
    }

    public MutableLiveData<String> getName() {
        return name;
    }

    public LiveData<ArrayList<Member>> getMembers() {
        return members;
    }

    public LiveData<String> getNameError() {
        return nameError;
    }

    public LiveData<Event<String>> getSavedEvent() {
        return savedEvent;
    }
}
