/*
 * Adapts SharedPreferences change callbacks into a reactive stream by passing the key of each
 * changed preference to the wrapped emitter's onNext.
 */
package app.prefs;

import android.content.SharedPreferences;

import io.reactivex.ObservableEmitter;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ObservableEmitter emitter;

    public PreferenceChangeListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        emitter.onNext(key);
    }
}
