package app.prefs;

import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class PreferenceObservable {
    /**
     * SharedPreferences keeps only a weak reference to registered listeners, so this field keeps
     * the current listener reachable while it is subscribed.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener listener;
    //The android SharedPreferences object to operate on
    public final SharedPreferences preferences;
    //Shared stream with the keys of all changed preferences
    public final Observable<String> changes;

    public PreferenceObservable(SharedPreferences preferences) {
        this.preferences = preferences;
        // share() runs subscribe for the first subscriber and cancels when the last one leaves, so
        // one registered listener serves every PreferenceLiveData.
        changes = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                //Emit the key of every changed preference
                listener = new PreferenceChangeListener(emitter);
                //unregister the listener when the subscription is cancelled
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        PreferenceObservable.this.preferences.unregisterOnSharedPreferenceChangeListener(listener);
                    }
                });
                //actually register to receive updates
                PreferenceObservable.this.preferences.registerOnSharedPreferenceChangeListener(listener);
            }
        }).share();
    }

    public final PreferenceLiveData<String> observe(String key, String defaultValue) {
        //Wrap the preference into a LiveData
        return new PreferenceLiveData<>(changes, preferences, key, defaultValue);
    }
}
