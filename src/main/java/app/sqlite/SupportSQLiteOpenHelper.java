/*
 * Hands out a writable database, toggles write-ahead logging, and is Closeable.
 */
package app.sqlite;

import java.io.Closeable;

public interface SupportSQLiteOpenHelper extends Closeable {

    SupportSQLiteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
