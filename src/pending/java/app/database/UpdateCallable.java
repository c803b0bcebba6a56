package app.database;

import androidx.annotation.NonNull;

import app.sqlite.j_2;

import persistence.SupportDatabase;

import statements.SharedStatement;

import xf.m_2;

import java.util.concurrent.Callable;

/**
 * Runs a clear that takes no parameters: kind 0 uses clearLocationsStatement, and any other kind
 * uses clearFavoritesStatement.
 */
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
		return m_2.a;
		case 1:
		execute();
		return m_2.a;
		}
	}

	public final m_2 execute() {
		switch (kind) {
		case 0:
		// The statement is acquired before the transaction and released in finally after it ends,
		// so it is handed back even when execution throws.
		@NonNull j_2 _stmt = ((SharedStatement) database.clearLocationsStatement).acquire();
		((SupportDatabase) database.db).beginTransaction();
		try {
			_stmt.r();
			((SupportDatabase) database.db).setTransactionSuccessful();
		} finally {
			((SupportDatabase) database.db).endTransaction();
			((SharedStatement) database.clearLocationsStatement).release(_stmt);
		}
		break;
		default:
		@NonNull j_2 _stmt1 = ((SharedStatement) database.clearFavoritesStatement).acquire();
		((SupportDatabase) database.db).beginTransaction();
		try {
			_stmt1.r();
			((SupportDatabase) database.db).setTransactionSuccessful();
		} finally {
			((SupportDatabase) database.db).endTransaction();
			((SharedStatement) database.clearFavoritesStatement).release(_stmt1);
		}
		break;
		}
		return m_2.a;
	}
}
