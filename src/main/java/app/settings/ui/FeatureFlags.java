package app.settings.ui;

import android.content.SharedPreferences;

import app.session.AppPrefs;

/**
 * The switches of the Now screen's panels (key_feature_*, each on unless switched off), read by the
 * panel bindings and the Now screen from the app's preferences.
 */
public final class FeatureFlags {
    public static final SharedPreferences prefs = AppPrefs.preferences;

    private FeatureFlags() {
    }
}
