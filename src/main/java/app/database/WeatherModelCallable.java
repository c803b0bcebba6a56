/*
 * Saves one WeatherModel in a Room transaction and returns Unit. When kind is 0 it inserts the
 * model through the container's favoriteInsertAdapter, and any other kind passes it to
 * favoriteUpdateAdapter's handle. call sends every kind to execute.
 */
package app.database;

import com.torraria.shared_resources.weatherdata.model.WeatherModel;

import persistence.EntityAdapter;
import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class WeatherModelCallable implements Callable {

	public final WeatherModel model;
	public final ChartContainer dao;
    public final int kind;

	public WeatherModelCallable(ChartContainer dao, WeatherModel model, int kind) {
		this.kind = kind;
		this.dao = dao;
		this.model = model;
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
		((RoomDatabase) dao.db).beginTransaction();
		// If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
		// write back.
		try {
			((EntityAdapter) dao.favoriteInsertAdapter).insert(model);
			((RoomDatabase) dao.db).setTransactionSuccessful();
		} finally {
			((RoomDatabase) dao.db).endTransaction();
		}
		break;
		default:
		((RoomDatabase) dao.db).beginTransaction();
		try {
			((EntityAdapter) dao.favoriteUpdateAdapter).handle(model);
			((RoomDatabase) dao.db).setTransactionSuccessful();
		} finally {
			((RoomDatabase) dao.db).endTransaction();
		}
		break;
		}
		return Unit.INSTANCE;
	}
}
