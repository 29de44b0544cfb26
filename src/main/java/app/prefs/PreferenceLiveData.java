package app.prefs;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Follows one preference key. The stored value is read once here, then read again each time the
 * update stream emits this key. An absent key stands for defaultValue.
 */
public final class PreferenceLiveData<T> extends MutableLiveData<T> {
    //The android SharedPreferences object to operate on
    public final SharedPreferences preferences;
    //Key for the preference that is managed
    public final String key;
    //Default value if the preference was never set.
    public final T defaultValue;
    //Holds the observer of the updates of our preference key
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public PreferenceLiveData(
            Observable<String> updates,          //Source observable of update events for preferences
            SharedPreferences preferences,
            String key,
            T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        disposables = new io.reactivex.disposables.CompositeDisposable();

        // Initialise the value of this LiveData with the current preference value
        Object current = this.preferences.getAll().get(this.key);
        setValue((T) (current == null ? this.defaultValue : current));

        // Listen for (all) changes, but only keep those referring to our preference key
        Observable<String> keyUpdates = updates.filter(new Predicate<String>() {
            @Override
            public boolean test(String t) {
                //Only keep those updates that match the preference key we want
                return Intrinsics.areEqual(t, PreferenceLiveData.this.key);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        io.reactivex.observers.DisposableObserver<String> observer = new io.reactivex.observers.DisposableObserver<String>() {
            @Override
            public void onNext(String t) {
                //get the new value for the preference and emit it
                Object value = PreferenceLiveData.this.preferences.getAll().get(t);
                PreferenceLiveData.this.postValue(value == null ? PreferenceLiveData.this.defaultValue : (T) value);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are ignored
            }

            @Override
            public void onComplete() {
            }
        };
        keyUpdates.subscribe(observer);
        //the observer is kept together with the other disposables of this LiveData
        disposables.add(observer);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        super.removeObserver(observer);
        //the last observer is gone (its owner was destroyed): stop following the preference
        if (!hasObservers()) {
            disposables.clear();
        }
    }
}
