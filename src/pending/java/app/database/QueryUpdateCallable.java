package app.database;

import androidx.annotation.NonNull;

import app.sqlite.j_2;

import persistence.SupportDatabase;

import statements.SharedStatement;

import xf.m_2;

import java.util.concurrent.Callable;

/**
 * Deletes rows by query key: kind 0 deletes from locations, and any other kind deletes from
 * favorites.
 */
public final class QueryUpdateCallable implements Callable {

	public final ChartContainer database;
	public final String query;

    public final int kind;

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
		return m_2.a;
		case 1:
		execute();
		return m_2.a;
		}
	}

	public final m_2 execute() {
		switch (kind) {
		case 0:
		@NonNull j_2 _stmt = ((SharedStatement) database.deleteLocationStatement).acquire();
		// A null query takes its own branch rather than being passed as a string, and index 1 is
		// the statement's only placeholder.
		if (query == null) {
			_stmt.j0(1);
		} else {
			_stmt.o(1, query);
		}
		((SupportDatabase) database.db).beginTransaction();
		// Binding happens before the transaction begins, and the release in finally returns the
		// statement even if execution throws.
		try {
			_stmt.r();
			((SupportDatabase) database.db).setTransactionSuccessful();
		} finally {
			((SupportDatabase) database.db).endTransaction();
			((SharedStatement) database.deleteLocationStatement).release(_stmt);
		}
		break;
		default:
		@NonNull j_2 _stmt1 = ((SharedStatement) database.deleteFavoriteStatement).acquire();
		if (query == null) {
			_stmt1.j0(1);
		} else {
			_stmt1.o(1, query);
		}
		((SupportDatabase) database.db).beginTransaction();
		try {
			_stmt1.r();
			((SupportDatabase) database.db).setTransactionSuccessful();
		} finally {
			((SupportDatabase) database.db).endTransaction();
			((SharedStatement) database.deleteFavoriteStatement).release(_stmt1);
		}
		break;
		}
		return m_2.a;
	}
}
