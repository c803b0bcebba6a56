/*
 * Holds one SharedPreferences instance, taken once when the class loads, and reads or writes the
 * boolean under "key_updateavailable" in it. The value reads as false until it is first set.
 */
package app.session;

import android.content.SharedPreferences;

public abstract class AppPrefs {
    public static final SharedPreferences preferences = prefs.AppPreferences.environment().getPreferences();

    public static final boolean isUpdateAvailable() {
        return preferences.getBoolean("key_updateavailable", false);
    }

    public static final void setUpdateAvailable(boolean available) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("key_updateavailable", available);
        // apply writes to disk in the background, but isUpdateAvailable sees the new value at once
        // because the in-memory copy is updated first.
        edit.apply();
    }
}
