package app.prefs;

import android.content.SharedPreferences;

import b.n.q;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Follows one preference key. The stored value is read once here, then read again each time the
 * update stream emits this key. An absent key stands for defaultValue.
 */
public final class PreferenceLiveData<T> extends q<T> {
    //The android SharedPreferences object to operate on
    public final SharedPreferences preferences;
    //Key for the preference that is managed
    public final String key;
    //Default value if the preference was never set.
    public final T defaultValue;
    //Holds the observer of the updates of our preference key
    public final d.a.j.a_2 disposables;

    public PreferenceLiveData(
            Observable<String> updates,          //Source observable of update events for preferences
            SharedPreferences preferences,
            String key,
            T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        disposables = new d.a.j.a_2();

        // Initialise the value of this LiveData with the current preference value
        Object current = this.preferences.getAll().get(this.key);
        b((T) (current == null ? this.defaultValue : current));

        // Listen for (all) changes, but only keep those referring to our preference key
        Observable<String> keyUpdates = updates.a(new Predicate<String>() {
            @Override
            public boolean test(String t) {
                //Only keep those updates that match the preference key we want
                return Intrinsics.areEqual(t, PreferenceLiveData.this.key);
            }
        }).b(Schedulers.a()).a(AndroidSchedulers.mainThread());
        d.a.o.a_2<String> observer = new d.a.o.a_2<String>() {
            @Override
            public void a(String t) {
                //get the new value for the preference and emit it
                Object value = PreferenceLiveData.this.preferences.getAll().get(t);
                PreferenceLiveData.this.a(value == null ? PreferenceLiveData.this.defaultValue : (T) value);
            }

            @Override
            public void a(Throwable e) {
                // Errors are ignored
            }

            @Override
            public void c() {
            }
        };
        keyUpdates.c(observer);
        //the observer is kept together with the other disposables of this LiveData
        disposables.c(observer);
    }
}
