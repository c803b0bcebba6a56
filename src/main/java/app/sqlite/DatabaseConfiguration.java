/*
 * Holds the settings an open-helper factory needs: context, database name, callback and two flags,
 * each set once in a final field.
 */
package app.sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;

import app.text2.Checks;

public final class DatabaseConfiguration {

    public final Context context;
    public final String name;
    public final Callback callback;
    public final boolean ephemeral;
    public final boolean lockingEnabled;

    public DatabaseConfiguration(Context context, String name, Callback callback, boolean ephemeral, boolean lockingEnabled) {
        // Only the context is null-checked; name and callback may be null.
        Checks.checkParameterNotNull(context, "context");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.ephemeral = ephemeral;
        this.lockingEnabled = lockingEnabled;
    }
}
