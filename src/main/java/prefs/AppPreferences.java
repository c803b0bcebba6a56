package prefs;

import app.compat.PrefsBase;
import app.session.LocationFetcher;

import favorites.FavoriteStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Static access to the app-wide singletons. The Application class installs the environment with
 * setEnvironment in onCreate; every other accessor reads through it. getInstance, instance, get,
 * settings, fetcher, getSettingsManager and getLocationFetcher all return the environment's
 * settings store.
 */
public final class AppPreferences {
    private static volatile PrefsBase environment;

    private AppPreferences() {
    }

    public static void setEnvironment(PrefsBase env) {
        environment = env;
    }

    public static PrefsBase environment() {
        PrefsBase env = environment;
        if (env == null) {
            throw new IllegalStateException("AppPreferences.setEnvironment was not called");
        }
        return env;
    }

    public static LocationFetcher getInstance() {
        return environment().getSettings();
    }

    public static LocationFetcher instance() {
        return getInstance();
    }

    public static LocationFetcher get() {
        return getInstance();
    }

    public static LocationFetcher settings() {
        return getInstance();
    }

    public static LocationFetcher fetcher() {
        return getInstance();
    }

    public static LocationFetcher getSettingsManager() {
        return getInstance();
    }

    public static LocationFetcher getLocationFetcher() {
        return getInstance();
    }

    /** The location store of the settings. */
    public static FavoriteStore locationRepository() {
        return getInstance().locationRepository();
    }

    public static FavoriteStore dao() {
        return getInstance().locationRepository();
    }

    public static LocalBroadcastManager broadcastManager() {
        return LocalBroadcastManager.getInstance(environment().getContext());
    }
}
