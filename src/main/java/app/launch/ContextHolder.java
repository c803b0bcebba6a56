/*
 * Captures the Context given by AppPreferences.environment() once, at construction.
 */
package app.launch;

import android.content.Context;

public final class ContextHolder {
    public final Context appContext = prefs.AppPreferences.environment().getContext();
}
