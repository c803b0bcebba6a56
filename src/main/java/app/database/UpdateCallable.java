/*
 * Runs one of the container's parameterless shared statements in a Room transaction: kind 0 uses
 * clearLocationsStatement and any other kind uses clearFavoritesStatement. call sends every kind
 * to execute, which acquires the statement, executes it, commits on success and releases it in
 * finally.
 */
package app.database;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateCallable implements Callable {

	public final ChartContainer database;
    public final int kind;

	public UpdateCallable(ChartContainer database, int kind){
		this.kind = kind;
		this.database = database;
	}

	@Override
	public final Object call() {
		switch (kind) {
		default:
		execute();
		return Unit.INSTANCE;
		case 1:
		execute();
		return Unit.INSTANCE;
		}
	}

	public final Unit execute() {
		switch (kind) {
		case 0:
		// Nothing is bound, so the statement this field holds must have no placeholders.
		@NonNull SupportSQLiteStatement _stmt = ((SharedSQLiteStatement) database.clearLocationsStatement).acquire();
		((RoomDatabase) database.db).beginTransaction();
		try {
			// The affected-row count returned here is dropped, and callers only get Unit.
			_stmt.executeUpdateDelete();
			((RoomDatabase) database.db).setTransactionSuccessful();
		} finally {
			((RoomDatabase) database.db).endTransaction();
			((SharedSQLiteStatement) database.clearLocationsStatement).release(_stmt);
		}
		break;
		default:
		@NonNull SupportSQLiteStatement _stmt1 = ((SharedSQLiteStatement) database.clearFavoritesStatement).acquire();
		((RoomDatabase) database.db).beginTransaction();
		try {
			_stmt1.executeUpdateDelete();
			((RoomDatabase) database.db).setTransactionSuccessful();
		} finally {
			((RoomDatabase) database.db).endTransaction();
			((SharedSQLiteStatement) database.clearFavoritesStatement).release(_stmt1);
		}
		break;
		}
		return Unit.INSTANCE;
	}
}
