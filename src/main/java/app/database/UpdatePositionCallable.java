/*
 * Binds a position and a query string to the container's updatePositionStatement and executes it
 * in a Room transaction, releasing the statement in finally whether or not the update succeeds.
 */
package app.database;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdatePositionCallable implements Callable {

	public final ChartContainer database;
	public final String query;
	public final int position;

	public UpdatePositionCallable(int position, ChartContainer database, String query){
		this.database = database;
		this.position = position;
		this.query = query;
	}

	@Override
	public final Object call() {
		@NonNull SupportSQLiteStatement _stmt = ((SharedSQLiteStatement) database.updatePositionStatement).acquire();
		// Position goes to parameter 1 and query to parameter 2, matching UPDATE favorites SET
		// position = ? WHERE query = ? in FavoriteDeleteStatement.
		_stmt.bindLong(1, position);
		// A null query makes the WHERE clause compare against NULL, so no row matches.
		if (query == null) {
			_stmt.bindNull(2);
		} else {
			_stmt.bindString(2, query);
		}
		((RoomDatabase) database.db).beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			((RoomDatabase) database.db).setTransactionSuccessful();
		} finally {
			((RoomDatabase) database.db).endTransaction();
			((SharedSQLiteStatement) database.updatePositionStatement).release(_stmt);
		}
		return Unit.INSTANCE;
	}
}
