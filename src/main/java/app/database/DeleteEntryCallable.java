/*
 * Saves one Location2 through the ChartContainer's location adapters inside a Room transaction and
 * returns Unit, so it fits callers that expect a Callable. When kind is 0 it inserts the entry
 * with locationInsertAdapter, and any other kind passes it to the handle method of
 * locationUpdateAdapter.
 */
package app.database;

import location.Location2;

import persistence.EntityAdapter;
import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteEntryCallable implements Callable {

    public final Location2 entry;
    public final int kind;

    public final ChartContainer dao;

    public DeleteEntryCallable(ChartContainer dao, Location2 entry, int kind){
        this.kind = kind;
        this.dao = dao;
        this.entry = entry;
    }

    @Override
    public final Object call() {
        // Kind 1 and every other value take the same path; the choice between insert and update is
        // made inside deleteEntry.
        switch (kind) {
            default:
            deleteEntry();
            return Unit.INSTANCE;
            case 1:
            deleteEntry();
            return Unit.INSTANCE;
        }
    }

    public final Unit deleteEntry() {
        switch (kind) {
        case 0:
        ((RoomDatabase) dao.db).beginTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        try {
            ((EntityAdapter) dao.locationInsertAdapter).insert(entry);
            ((RoomDatabase) dao.db).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) dao.db).endTransaction();
        }
        break;
        default:
        ((RoomDatabase) dao.db).beginTransaction();
        try {
            ((EntityAdapter) dao.locationUpdateAdapter).handle(entry);
            ((RoomDatabase) dao.db).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) dao.db).endTransaction();
        }
        break;
        }
        return Unit.INSTANCE;
    }
}
