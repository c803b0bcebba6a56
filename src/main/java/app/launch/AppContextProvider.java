/*
 * Supplies a Context either from an explicit argument (type 1) or from the one
 * AppPreferences.environment() gives at construction (type 0).
 */
package app.launch;

import android.content.Context;

import app.compat.LazyProvider;
import app.text2.Checks;

public final class AppContextProvider extends LazyProvider {
    public final Context context;
    public final int type;

    public AppContextProvider(Context context) {
        this.type = 1;
        this.context = context;
    }

    public AppContextProvider() {
        this.type = 0;
        this.context = prefs.AppPreferences.environment().getContext();
    }

    @Override
    public final Context getContext() {
        switch (this.type) {
            case 0:
                return this.context;
            default:
                // Only the explicitly supplied context is null-checked. The environment-sourced
                // one is returned as it is.
                Checks.checkNotNullValue(this.context, "$appContext");
                return this.context;
        }
    }
}
