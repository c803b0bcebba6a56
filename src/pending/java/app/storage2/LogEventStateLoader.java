/*
 * Reads the global log-event state. Type 0 queries last_metrics_upload_ms from the state table and
 * maps the cursor with a type 1 instance carrying the same timestamp. Type 1 pairs the stored
 * value with that timestamp in a LogEventState.
 */
package app.storage2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import clientmetrics.LogEventState;

public final class LogEventStateLoader implements CursorFunction {
    public final int type;

    public final long timestampMs;

    public LogEventStateLoader(long j, int i) {
        this.type = i;
        this.timestampMs = j;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.type;
        long j = this.timestampMs;
        switch (i) {
            case 0:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // The nested instance receives j, so the timestamp given to the outer call ends up
                // in the result.
                return (LogEventState) LogEventStore.mapCursor(sQLiteDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LogEventStateLoader(j, 1));
            default:
                Cursor cursor = (Cursor) obj;
                // The result of moveToNext is not checked, so this branch relies on the query
                // returning at least one row.
                cursor.moveToNext();
                return new LogEventState(cursor.getLong(0), j);
        }
    }
}
