/*
 * Settings backend built around one Context. It reports itself enabled at version 2, opens the
 * default shared-preferences file in private mode, and builds a LocationFetcher over that context
 * each time settings are asked for. refresh and reset do nothing. The listener hooks only check
 * their argument, so callers receive no change callbacks through this store.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.compat.PrefsBase;
import androidx.preference.PreferenceManager;
import app.session.LocationFetcher;
import app.text2.Checks;

public final class PreferenceStore extends PrefsBase {

    /**
     * Read by every getter and never replaced, since the field is final.
     */
    public final Context appContext;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getVersion() {
        return 2;
    }

    public PreferenceStore(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public final Context getContext() {
        Context appContext = this.appContext;
        Checks.checkExpressionValue(appContext, "$appContext");
        return appContext;
    }

    @Override
    public final SharedPreferences getPreferences() {
        Context appContext = this.appContext;
        // Opens the file named by PreferenceManager with mode 0, which is Context.MODE_PRIVATE,
        // despite the check's label.
        SharedPreferences defaultSharedPreferences = appContext.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(appContext), 0);
        Checks.checkExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
        return defaultSharedPreferences;
    }

    @Override
    public final LocationFetcher getSettings() {
        Object companion = LocationFetcher.Companion;
        Context appContext = this.appContext;
        Checks.checkExpressionValue(appContext, "$appContext");
        // A new LocationFetcher is built on each call, so two calls hand back two distinct objects
        // over the same context.
        return new LocationFetcher(appContext);
    }

    /**
     * The store caches nothing beyond the context, so there is nothing to reload here or in reset.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // The listener is checked but not attached to the preferences, so it receives no callbacks
        // from this method.
        Checks.checkParameter(onSharedPreferenceChangeListener, "listener");
    }

    @Override
    public final void unregisterPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        Checks.checkParameter(onSharedPreferenceChangeListener, "listener");
    }
}
