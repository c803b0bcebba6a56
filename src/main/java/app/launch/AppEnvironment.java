/*
 * Builds the app environment. At construction it derives a Context whose configuration carries the
 * app locale, reading that locale from the key_language preference only if Locales.appLocale is
 * not yet set. It exposes that context together with default SharedPreferences and a
 * LocationFetcher. A lazily created preference listener is registered by reset and unregistered by
 * refresh. getVersion returns App's applicationState and throws while it is zero.
 */
package app.launch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import app.compat.PrefsBase;
import app.paging.ListenerInitializer;
import app.session.LocationFetcher;
import app.text2.Checks;

import androidx.preference.PreferenceManager;

import com.torraria.forecast.App;

import kotlin.Lazy;

import app.locale.Locales;

import java.util.Locale;

import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

public final class AppEnvironment extends PrefsBase {
    public final App app;
    public final Context context;
    public final boolean initialized;
    public final Lazy preferences;
    public final LocationFetcher contextHelper;

    public AppEnvironment(App app) {
        this.app = app;

        Context applicationContext = app.getApplicationContext();
        Checks.checkNotNullValue(applicationContext, "getApplicationContext(...)");
        Configuration configuration = applicationContext.getResources().getConfiguration();
        // The configuration is copied so that setting the locale leaves the application's own
        // Configuration untouched.
        Configuration mutableConfig = new Configuration(configuration);

        // Locales.appLocale is static, so the preference is read only by the first environment
        // built. Later ones reuse the cached locale.
        if (Locales.appLocale == null) {
            // This reads through the application context because this.context is not assigned yet.
            // The default preferences name keeps it the same file that getPreferences uses.
            SharedPreferences defaultSharedPreferences =
                    applicationContext.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(applicationContext), 0);
            Checks.checkNotNullValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
            Locales.appLocale =
                    Locales.parseLocale(defaultSharedPreferences.getString("key_language", ""));
        }

        Locale locale = Locales.appLocale;
        Checks.checkNotNull(locale);
        mutableConfig.setLocale(locale);

        // Resources obtained from this context resolve against the chosen locale.
        Context configurationContext = applicationContext.createConfigurationContext(mutableConfig);
        Checks.checkNotNullValue(configurationContext, "createConfigurationContext(...)");
        this.context = configurationContext;
        // ListenerInitializer builds the listener on the first call to reset or refresh, not
        // during construction.
        preferences = kotlin.LazyKt.lazy(ListenerInitializer.INSTANCE);
        this.initialized = true;
        new Bundle();
        // The LocationFetcher receives the locale-configured context, not the raw application
        // context.
        this.contextHelper = new LocationFetcher(context);
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final int getVersion() {
        int i = this.app.applicationState;
        // Zero means App has not set applicationState yet. throwUninitialized throws in that case,
        // so the throw null below only satisfies control flow.
        if (i != 0) {
            return i;
        }
        Checks.throwUninitialized("applicationState");
        throw null;
    }

    @Override
    public final SharedPreferences getPreferences() {
        Context context = this.context;
        // The preferences are looked up again on each call, from the locale-configured context.
        SharedPreferences defaultSharedPreferences =
                context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        Checks.checkNotNullValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
        return defaultSharedPreferences;
    }

    @Override
    public final LocationFetcher getSettings() {
        return this.contextHelper;
    }

    @Override
    public final boolean isEnabled() {
        return this.initialized;
    }

    @Override
    public final void refresh() {
        // This uses the same lazy instance that reset registers, so the unregister matches that
        // registration.
        unregisterPreferenceListener((OnSharedPreferenceChangeListener) this.preferences.getValue());
    }

    @Override
    public final void registerPreferenceListener(
            SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        Checks.checkNotNullParameter(onSharedPreferenceChangeListener, "listener");
        getPreferences().registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public final void reset() {
        registerPreferenceListener((OnSharedPreferenceChangeListener) this.preferences.getValue());
    }

    @Override
    public final void unregisterPreferenceListener(
            SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        Checks.checkNotNullParameter(onSharedPreferenceChangeListener, "listener");
        getPreferences()
                .unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
