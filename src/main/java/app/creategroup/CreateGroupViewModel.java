/*
 * Validates a group-creation form kept in LiveData fields. Once both fields are filled, it emits
 * the new Member wrapped in an Event through memberEvent. Failures are published as localized
 * strings in nameError or emailError, and nothing here clears either one. The name and email
 * getters return the mutable LiveData so that the view can write the typed text into them.
 */
package app.creategroup;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bills.Member;
import app.util.Event;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import org.veltator.valtarix.R;

public final class CreateGroupViewModel extends ViewModel {
    public final MutableLiveData<String> groupName;
    public final MutableLiveData<Event<Member>> memberEvent;
    public final MutableLiveData<String> nameError;
    public final MutableLiveData<String> email;
    public final MutableLiveData<String> emailError;
    public final MutableLiveData<Event<Integer>> messageEvent;
    /**
     * The context passed in as appContext, used only for error-string lookups in createGroup.
     */
    public final Context context;

    public CreateGroupViewModel(Context appContext) {
        Intrinsics.checkParameterIsNotNull(appContext, "appContext");
        groupName = new MutableLiveData<>();
        nameError = new MutableLiveData<>();
        email = new MutableLiveData<>();
        emailError = new MutableLiveData<>();
        messageEvent = new MutableLiveData<>();
        memberEvent = new MutableLiveData<>();
        context = appContext;
    }

    /**
     * Returned mutable so the view can write the typed email into it.
     */
    public MutableLiveData<String> getEmail() {
        return this.email;
    }

    public LiveData<String> getEmailError() {
        return this.emailError;
    }

    /**
     * Returned mutable so the view can write the typed name into it.
     */
    public MutableLiveData<String> getGroupName() {
        return this.groupName;
    }

    public LiveData<String> getNameError() {
        return this.nameError;
    }

    public LiveData<Event<Member>> getMemberEvent() {
        return this.memberEvent;
    }

    public LiveData<Event<Integer>> getMessageEvent() {
        return this.messageEvent;
    }

    /**
     * Checks the name before the email, so one call reports at most one error and the email is not
     * read until the name passes. A null value fails its check just like any value that
     * StringsKt.isBlank flags.
     */
    public final void createGroup() {
        String name = getGroupName().getValue();
        // Example: a name of three spaces is blank, so nameError gets the enter_name string and
        // the email is never read.
        boolean isNameValid = name != null ? !StringsKt.isBlank(name) : false;
        if (!isNameValid) {
            nameError.setValue(context.getString(R.string.enter_name));
        } else {
            String email = getEmail().getValue();
            // Same rule for the email: null, empty or whitespace-only sets emailError and no
            // member is posted.
            boolean isEmailValid = email != null ? !StringsKt.isBlank(email) : false;
            if (!isEmailValid) {
                emailError.setValue(context.getString(R.string.enter_email));
            } else {
                // The member is built from the name and the email.
                Member member = new Member(name, email);

                postMember(member);
            }
        }
    }

    public final void postMember(Member member) {
        // A new Event is built on each call, so every successful createGroup produces its own
        // emission.
        memberEvent.setValue(new Event<>(member));
    }
}
