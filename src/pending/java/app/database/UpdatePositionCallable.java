package app.database;

import androidx.annotation.NonNull;

import app.sqlite.j_2;

import persistence.SupportDatabase;

import statements.SharedStatement;

import xf.m_2;

import java.util.concurrent.Callable;

/**
 * Sets one favorite's position by query key. Position is bound at 1 and the query at 2, and a null
 * query takes a separate branch.
 */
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
		// The statement is released in finally after the transaction ends, even when execution
		// throws.
		@NonNull j_2 _stmt = ((SharedStatement) database.updatePositionStatement).acquire();
		_stmt.K(1, position);
		if (query == null) {
			_stmt.j0(2);
		} else {
			_stmt.o(2, query);
		}
		((SupportDatabase) database.db).beginTransaction();
		try {
			_stmt.r();
			((SupportDatabase) database.db).setTransactionSuccessful();
		} finally {
			((SupportDatabase) database.db).endTransaction();
			((SharedStatement) database.updatePositionStatement).release(_stmt);
		}
		return m_2.a;
	}
}
