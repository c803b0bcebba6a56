/*
 * Callbacks for dropped-event bookkeeping in LogEventStore. Type 0 empties log_event_dropped and
 * stamps last_metrics_upload_ms with the store clock's current time. Type 1 and any other type
 * walk a cursor and record one drop per row, built from column 1 as a string and column 0 as an
 * int, with reason MESSAGE_TOO_OLD or MAX_RETRIES_REACHED respectively.
 */
package app.storage2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import clientmetrics.DropReason;

import dropped.DroppedEvent;

import time.Clock;

public final class LogEventCleaner implements CursorFunction {
    public final int type;
    public final LogEventStore store;

    public LogEventCleaner(LogEventStore store, int i) {
        this.type = i;
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.type;
        LogEventStore logEventStore = this.store;
        switch (i) {
            case 0:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // The delete runs before the timestamp update, so the counts are cleared before
                // the upload time is stamped.
                sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                // The current time is concatenated directly into the statement text.
                sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((Clock) logEventStore.clock).now()).execute();
                return null;
            case 1:
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    // Every remaining row of the cursor yields one recorded drop.
                    logEventStore.recordDrop(new DroppedEvent(cursor.getString(1), cursor.getInt(0), DropReason.MESSAGE_TOO_OLD));
                }
                return null;
            default:
                Cursor cursor2 = (Cursor) obj;
                while (cursor2.moveToNext()) {
                    logEventStore.recordDrop(new DroppedEvent(cursor2.getString(1), cursor2.getInt(0), DropReason.MAX_RETRIES_REACHED));
                }
                return null;
        }
    }
}
