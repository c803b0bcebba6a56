/*
 * Room database class for the four weather tables at schema version 8. It keeps table names and
 * CREATE statements in parallel arrays, and the TABLES array drives dropping, invalidation
 * tracking and clearing. The open delegate runs the CREATE statements in order and then writes the
 * identity row. It validates weatherdata, weatheralerts, forecasts and hr_forecasts in that order,
 * stopping at the first mismatch. weatherDao lazily builds one WeatherRepository per database
 * instance.
 */
package com.torraria.shared_resources.database;

import static com.torraria.shared_resources.database.LocationsDatabase_Impl.check;
import static com.torraria.shared_resources.database.LocationsDatabase_Impl.column;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.database.WeatherRepository;

import java.util.HashMap;
import java.util.Map;

/** The implementation Room generates for WeatherDatabase (schema version 8). */
public final class WeatherDatabase_Impl extends WeatherDatabase {
    public static final int VERSION = 8;
    public static final String IDENTITY_HASH = "9d3e27a4c1b85f60e2d7a913c4b6f058";
    /**
     * Each name lines up with the CREATE statement at the same index. A table added to CREATE must
     * also be added here, or it is never dropped, tracked or cleared.
     */
    public static final String[] TABLES = {"weatherdata", "weatheralerts", "forecasts", "hr_forecasts"};
    /**
     * The first three tables have one row per query. hr_forecasts is keyed by query and dateblob
     * together, so one location can have many hourly rows.
     */
    public static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `weatherdata` (`locationblob` TEXT, `update_time` TEXT, `conditionblob` TEXT, `atmosphereblob` TEXT, `astronomyblob` TEXT, `precipitationblob` TEXT, `ttl` INTEGER NOT NULL, `source` TEXT, `query` TEXT NOT NULL, `locale` TEXT, PRIMARY KEY(`query`))",
            "CREATE TABLE IF NOT EXISTS `weatheralerts` (`query` TEXT NOT NULL, `weather_alerts` TEXT, PRIMARY KEY(`query`))",
            "CREATE TABLE IF NOT EXISTS `forecasts` (`query` TEXT NOT NULL, `forecastblob` TEXT, `txtforecastblob` TEXT, `minforecastblob` TEXT, `aqiforecastblob` TEXT, PRIMARY KEY(`query`))",
            "CREATE TABLE IF NOT EXISTS `hr_forecasts` (`query` TEXT NOT NULL, `dateblob` TEXT NOT NULL, `hrforecastblob` TEXT, PRIMARY KEY(`query`, `dateblob`))"
    };

    /**
     * This is volatile for the unlocked first read in weatherDao.
     */
    private volatile WeatherRepository _weatherDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // None of the statements reference another table, so their array order has no
                // effect on whether they succeed.
                for (String sql : CREATE) {
                    SQLite.execSQL(connection, sql);
                }
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity row goes in only after all four tables exist.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                for (String table : TABLES) {
                    // Table names come only from the constant TABLES array, each wrapped in
                    // backticks.
                    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Capacity 10 matches the table's ten columns: eight nullable TEXT columns from
                // the loop, plus ttl and query.
                Map<String, TableInfo.Column> weather = new HashMap<>(10);
                for (String blob : new String[]{"locationblob", "update_time", "conditionblob", "atmosphereblob",
                        "astronomyblob", "precipitationblob", "source", "locale"}) {
                    weather.put(blob, column(blob, "TEXT", false, 0));
                }
                weather.put("ttl", column("ttl", "INTEGER", true, 0));
                // query is primary-key position 1 even though it is declared last in the CREATE
                // statement. The position follows the PRIMARY KEY clause, not the column order.
                weather.put("query", column("query", "TEXT", true, 1));
                // A mismatch in weatherdata returns immediately, so later tables are not read.
                RoomOpenDelegate.ValidationResult result = check(connection, "weatherdata", weather);
                if (result != null) {
                    return result;
                }
                Map<String, TableInfo.Column> alerts = new HashMap<>(2);
                alerts.put("query", column("query", "TEXT", true, 1));
                alerts.put("weather_alerts", column("weather_alerts", "TEXT", false, 0));
                // weatheralerts is checked only after weatherdata has matched.
                result = check(connection, "weatheralerts", alerts);
                if (result != null) {
                    return result;
                }
                Map<String, TableInfo.Column> forecasts = new HashMap<>(5);
                forecasts.put("query", column("query", "TEXT", true, 1));
                // All four forecast blob columns are nullable TEXT and outside the key.
                for (String blob : new String[]{"forecastblob", "txtforecastblob", "minforecastblob", "aqiforecastblob"}) {
                    forecasts.put(blob, column(blob, "TEXT", false, 0));
                }
                result = check(connection, "forecasts", forecasts);
                if (result != null) {
                    return result;
                }
                Map<String, TableInfo.Column> hourly = new HashMap<>(3);
                hourly.put("query", column("query", "TEXT", true, 1));
                // dateblob is primary-key position 2 and non-null, matching its place after query
                // in the composite key.
                hourly.put("dateblob", column("dateblob", "TEXT", true, 2));
                hourly.put("hrforecastblob", column("hrforecastblob", "TEXT", false, 0));
                result = check(connection, "hr_forecasts", hourly);
                // Success is returned only when all four checks have come back null.
                return result != null ? result : new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shared TABLES array keeps tracking in step with the created tables.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // false tells Room there are no foreign keys while it empties every table in TABLES.
        performClear(false, TABLES);
    }

    @Override
    public WeatherRepository weatherDao() {
        // Same double-checked pattern as the other DAOs: an unlocked read, then a re-check under
        // the instance lock.
        if (_weatherDao != null) {
            return _weatherDao;
        }
        synchronized (this) {
            if (_weatherDao == null) {
                _weatherDao = new WeatherRepository(this);
            }
            return _weatherDao;
        }
    }
}
