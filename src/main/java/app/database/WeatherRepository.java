/*
 * Serves suspend reads, observed reads and transactional writes over four weather tables keyed by
 * a location's query string. Each read builds a pooled RoomSQLiteQuery with the key at index 1 and
 * hands it to WeatherQueryCallable with a number. Suspend methods run it through
 * CoroutinesRoom.execute, and LiveData methods run it through the invalidation tracker, which
 * re-queries when the named table changes. Writes and the combined getWeather wrap their
 * statements in inTransaction so that they commit or roll back together. The four insert adapters
 * are built once, one per table, over the same database.
 */
package app.database;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torraria.shared_resources.weatherdata.model.AlertsRow;
import com.torraria.shared_resources.weatherdata.model.ForecastRecord;
import com.torraria.shared_resources.weatherdata.model.ForecastRow;
import com.torraria.shared_resources.weatherdata.model.HourlyForecast;
import com.torraria.shared_resources.weatherdata.model.WeatherData;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import storage.WeatherStore;

/**
 * Data access object of the weather database (tables weatherdata, weatheralerts, forecasts and
 * hr_forecasts), written the way Room's generated implementation is. Reads go through
 * WeatherQueryCallable; LiveData reads keep their statement until the callable is finalized.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class WeatherRepository implements WeatherStore {
    public final RoomDatabase database;
    // Built with kinds 0 to 3. The hourly adapter's 3 reaches the default branch of
    // WeatherInsertAdapter, which targets hr_forecasts.
    public final WeatherInsertAdapter weatherInsertAdapter;
    public final WeatherInsertAdapter alertsInsertAdapter;
    public final WeatherInsertAdapter forecastInsertAdapter;
    public final WeatherInsertAdapter hourlyInsertAdapter;

    public WeatherRepository(RoomDatabase database) {
        this.database = database;
        this.weatherInsertAdapter = new WeatherInsertAdapter(database, 0);
        this.alertsInsertAdapter = new WeatherInsertAdapter(database, 1);
        this.forecastInsertAdapter = new WeatherInsertAdapter(database, 2);
        this.hourlyInsertAdapter = new WeatherInsertAdapter(database, 3);
    }

    // count must equal the total number of placeholders in sql. Only index 1 is bound here, and
    // callers bind the rest. A null key is bound as NULL, and `query = NULL` is never true in SQL,
    // so a null key matches no rows.
    private static RoomSQLiteQuery keyQuery(String sql, int count, String key) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, count);
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        return statement;
    }

    private static RoomSQLiteQuery weatherQuery(String key) {
        return keyQuery("SELECT * FROM weatherdata WHERE `query` = ?", 1, key);
    }

    private static RoomSQLiteQuery alertsQuery(String key) {
        return keyQuery("SELECT * FROM weatheralerts WHERE `query` = ?", 1, key);
    }

    private static RoomSQLiteQuery forecastQuery(String key) {
        return keyQuery("SELECT * FROM forecasts WHERE `query` = ?", 1, key);
    }

    /** The hourly forecasts from start on, in time order, at most limit of them when limit >= 0. */
    private static RoomSQLiteQuery hourlyQuery(String key, ZonedDateTime start, int limit) {
        String sql = "SELECT `hrforecastblob` FROM hr_forecasts WHERE `query` = ? AND `dateblob` >= ? ORDER BY `dateblob`";
        // The argument count follows the LIMIT clause: limit 24 gives three arguments and LIMIT
        // 24, while limit -1 gives two and returns every row from start on. A limit of 0 returns
        // no rows.
        RoomSQLiteQuery statement = keyQuery(limit >= 0 ? sql + " LIMIT ?" : sql, limit >= 0 ? 3 : 2, key);
        statement.bindString(2, AstroTimes.formatUtc(start));
        if (limit >= 0) {
            statement.bindLong(3, limit);
        }
        return statement;
    }

    /** The weatherdata row alone. */
    public Object getWeatherData(String key, Continuation<? super WeatherData> completion) {
        return CoroutinesRoom.execute(database, false, new WeatherQueryCallable(this, weatherQuery(key), 0), completion);
    }

    public Object getWeatherAlerts(String key, Continuation<? super AlertsRow> completion) {
        return CoroutinesRoom.execute(database, false, new WeatherQueryCallable(this, alertsQuery(key), 3), completion);
    }

    public Object getForecast(String key, Continuation<? super ForecastRow> completion) {
        return CoroutinesRoom.execute(database, false, new WeatherQueryCallable(this, forecastQuery(key), 6), completion);
    }

    public Object getHourlyForecasts(String key, ZonedDateTime start, Continuation<? super List<HourlyForecast>> completion) {
        // -1 means no LIMIT.
        return CoroutinesRoom.execute(database, false, new WeatherQueryCallable(this, hourlyQuery(key, start, -1), 9), completion);
    }

    public Object getHourlyForecasts(String key, int count, ZonedDateTime start,
            Continuation<? super List<HourlyForecast>> completion) {
        // A negative count also drops the LIMIT, because hourlyQuery only adds it for limit >= 0.
        return CoroutinesRoom.execute(database, false, new WeatherQueryCallable(this, hourlyQuery(key, start, count), 10), completion);
    }

    /** The forecasts row, observed. */
    public LiveData<ForecastRow> syncLocation(String key) {
        // Only writes to forecasts make this LiveData re-run the query. Changes to the other three
        // tables do not.
        return database.getInvalidationTracker().createLiveData(new String[]{"forecasts"}, false,
                new WeatherQueryCallable(this, forecastQuery(key), 7));
    }

    /** The hourly forecasts from start on, observed. */
    public LiveData<List<HourlyForecast>> fetchHourly(String key, ZonedDateTime start) {
        return database.getInvalidationTracker().createLiveData(new String[]{"hr_forecasts"}, false,
                new WeatherQueryCallable(this, hourlyQuery(key, start, -1), 11));
    }

    /** The whole stored weather of one location (all four tables), or null when none is stored. */
    public Object getWeather(String key, Continuation<? super WeatherData> completion) {
        // The four reads run inside one transaction, as saveWeather's writes do, so they are made
        // together on the database.
        return CoroutinesRoom.execute(database, false, inTransaction(() -> {
            WeatherData weather = (WeatherData) new WeatherQueryCallable(this, weatherQuery(key), 1).call();
            // With no weatherdata row the result is null and the other tables are not read, even
            // if they still hold rows for the key.
            if (weather != null) {
                ForecastRow forecast = (ForecastRow) new WeatherQueryCallable(this, forecastQuery(key), 6).call();
                // Without a forecasts row, the daily, txt, minutely and aqi fields keep whatever
                // the weatherdata read left in them.
                if (forecast != null) {
                    weather.daily = forecast.forecast;
                    weather.txtForecast = forecast.txtForecast;
                    weather.minutely = forecast.minForecast;
                    weather.aqiForecast = forecast.aqiForecast;
                }
                // Unlike getHourlyForecasts, this takes every stored hour for the key, whatever
                // its time, ordered by dateblob.
                weather.hourly = (List<HourlyForecast>) new WeatherQueryCallable(this,
                        keyQuery("SELECT `hrforecastblob` FROM hr_forecasts WHERE `query` = ? ORDER BY `dateblob`", 1, key), 9).call();
                AlertsRow alerts = (AlertsRow) new WeatherQueryCallable(this, alertsQuery(key), 3).call();
                // The result gets a new list copied from the alerts row, or null when the row or
                // its list is missing.
                weather.alerts = alerts == null || alerts.alerts == null ? null : new ArrayList<>(alerts.alerts);
            }
            return weather;
        }), completion);
    }

    /** Stores the weather of weather.query in all four tables, replacing what was stored for it. */
    public Object saveWeather(WeatherData weather, Continuation<? super Unit> completion) {
        // Write order: weatherdata, then forecasts, then the old hourly rows are deleted and the
        // new ones inserted, then alerts. Trace with a null weather.query: both inserts run, then
        // IllegalArgumentException is thrown before setTransactionSuccessful, so endTransaction
        // rolls them back and nothing is saved.
        return CoroutinesRoom.execute(database, true, inTransaction(() -> {
            weatherInsertAdapter.insert(weather);
            forecastInsertAdapter.insert(new ForecastRow(weather));
            // The hourly rows are deleted first because OR REPLACE only replaces conflicting rows.
            // Without the delete, hours from an earlier save that are missing from the new list
            // would remain.
            try (SupportSQLiteStatement delete = database.compileStatement("DELETE FROM hr_forecasts WHERE `query` = ?")) {
                if (weather.query == null) {
                    throw new IllegalArgumentException("weather without a location key");
                }
                delete.bindString(1, weather.query);
                delete.executeUpdateDelete();
            }
            // A null hourly list still leaves the old hours deleted. Null entries and hours
            // without a time are skipped.
            if (weather.hourly != null) {
                List<ForecastRecord> records = new ArrayList<>();
                for (HourlyForecast hour : weather.hourly) {
                    if (hour != null && hour.time != null) {
                        records.add(new ForecastRecord(weather.query, hour));
                    }
                }
                hourlyInsertAdapter.insert(records);
            }
            // An alerts row is written on every save, so stored alerts for the key are replaced
            // even when weather.alerts is null.
            AlertsRow alerts = new AlertsRow();
            alerts.query = weather.query;
            alerts.alerts = weather.alerts;
            alertsInsertAdapter.insert(alerts);
            return Unit.INSTANCE;
        }), completion);
    }

    /** Deletes the weather of every location whose key is not among keys, in all four tables. */
    public Object deleteWeatherExcept(List<String> keys, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, inTransaction(() -> {
            // WeatherCleanupCallable runs four times, kinds 0 to 3, on this thread and inside one
            // transaction, so an exception in a later kind undoes the earlier deletions.
            for (int kind = 0; kind < 4; kind++) {
                new WeatherCleanupCallable(this, keys, kind).call();
            }
            return Unit.INSTANCE;
        }), completion);
    }

    /** Deletes all stored weather. */
    public Object clearWeather(Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, inTransaction(() -> {
            // The table names are fixed literals, so the concatenated SQL takes no outside input.
            // A failure on any table rolls back all four deletions.
            for (String table : new String[]{"weatherdata", "weatheralerts", "forecasts", "hr_forecasts"}) {
                try (SupportSQLiteStatement clear = database.compileStatement("DELETE FROM " + table)) {
                    clear.executeUpdateDelete();
                }
            }
            return Unit.INSTANCE;
        }), completion);
    }

    // setTransactionSuccessful is reached only if body returns normally. If body throws,
    // endTransaction rolls the work back and the exception propagates to the caller.
    private <T> Callable<T> inTransaction(Callable<T> body) {
        return () -> {
            database.beginTransaction();
            try {
                T result = body.call();
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        };
    }
}
