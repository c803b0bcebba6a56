package app.framework;

import android.database.sqlite.SQLiteDatabase;

/** The app's handle on an open platform SQLite database; one per database, kept in a DBRefHolder. */
public final class DatabaseWrapper {
    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }
}
