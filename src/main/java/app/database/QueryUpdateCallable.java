/*
 * Runs a one-parameter shared statement from the ChartContainer, with the given query string
 * bound, inside a Room transaction. call sends every kind to execute. There, kind 0 uses
 * deleteLocationStatement and any other kind uses deleteFavoriteStatement. The statement is
 * acquired, bound, executed and then released back to its SharedSQLiteStatement in finally.
 */
package app.database;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class QueryUpdateCallable implements Callable {

	public final ChartContainer database;
	public final String query;

    public final int kind;

	/**
	 * Unlike the sibling callables, this constructor takes kind as its first argument.
	 */
	public QueryUpdateCallable(int kind, ChartContainer database, String query){
		this.kind = kind;
		this.database = database;
		this.query = query;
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
		@NonNull SupportSQLiteStatement _stmt = ((SharedSQLiteStatement) database.deleteLocationStatement).acquire();
		// A null query binds SQL NULL. A WHERE query = ? filter then compares against NULL, which
		// is never true, so no rows are affected.
		if (query == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, query);
		}
		((RoomDatabase) database.db).beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			((RoomDatabase) database.db).setTransactionSuccessful();
		} finally {
			((RoomDatabase) database.db).endTransaction();
			((SharedSQLiteStatement) database.deleteLocationStatement).release(_stmt);
		}
		break;
		default:
		@NonNull SupportSQLiteStatement _stmt1 = ((SharedSQLiteStatement) database.deleteFavoriteStatement).acquire();
		if (query == null) {
			_stmt1.bindNull(1);
		} else {
			_stmt1.bindString(1, query);
		}
		((RoomDatabase) database.db).beginTransaction();
		try {
			_stmt1.executeUpdateDelete();
			((RoomDatabase) database.db).setTransactionSuccessful();
		} finally {
			((RoomDatabase) database.db).endTransaction();
			((SharedSQLiteStatement) database.deleteFavoriteStatement).release(_stmt1);
		}
		break;
		}
		return Unit.INSTANCE;
	}
}
