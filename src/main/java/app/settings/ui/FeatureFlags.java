package app.settings.ui;

import android.content.SharedPreferences;

import app.session.AppPrefs;

/**
 * The switches of the Now screen's panels (key_feature_*, each on unless switched off), read by the
 * panel bindings and the Now screen from the app's preferences.
 */
public final class FeatureFlags {
    public static final SharedPreferences prefs = AppPrefs.preferences;

    /** The same preferences, under the name the panel bindings use. */
    public static final SharedPreferences preferences = prefs;

    private FeatureFlags() {
    }

    /** Whether the condition background photos are shown (key_feature_bgimage, on by default). */
    public static boolean imagesEnabled() {
        return prefs.getBoolean("key_feature_bgimage", true);
    }

    /** The background-photo switch, as the location cards and list items read it. */
    public static boolean isEnabled() {
        return imagesEnabled();
    }
}
