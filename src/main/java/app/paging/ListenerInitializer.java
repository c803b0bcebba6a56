package app.paging;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Lazily creates the app-wide listener for changes of the default preferences, which the app
 * environment registers and unregisters.
 */
public final class ListenerInitializer implements Function0<SharedPreferences.OnSharedPreferenceChangeListener> {
    public static final ListenerInitializer INSTANCE = new ListenerInitializer();

    private ListenerInitializer() {
    }

    @Override
    public SharedPreferences.OnSharedPreferenceChangeListener invoke() {
        return (preferences, key) -> Timber.d("Preference changed: %s", key);
    }
}
