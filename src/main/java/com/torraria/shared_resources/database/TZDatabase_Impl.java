/*
 * Room database class for the single tzdb table at schema version 6. The table is keyed by
 * latitude and longitude and holds a nullable tz_long text column. It borrows the column and check
 * helpers from LocationsDatabase_Impl. Its open delegate follows the same steps: create the table
 * and identity row, start invalidation tracking on open, and validate the three columns. tzDao
 * lazily builds one ChartData per database instance.
 */
package com.torraria.shared_resources.database;

import static com.torraria.shared_resources.database.LocationsDatabase_Impl.check;
import static com.torraria.shared_resources.database.LocationsDatabase_Impl.column;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.database.ChartData;

import java.util.HashMap;
import java.util.Map;

/** The implementation Room generates for TZDatabase (schema version 6). */
public final class TZDatabase_Impl extends TZDatabase {
    public static final int VERSION = 6;
    public static final String IDENTITY_HASH = "c7a1e05b93d24f6820b1e4c7d95a3f16";
    /**
     * The primary key is the latitude and longitude pair, so a REAL key matches only exactly equal
     * values. Two nearby points therefore get separate rows.
     */
    public static final String CREATE_TZDB = "CREATE TABLE IF NOT EXISTS `tzdb` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `tz_long` TEXT, PRIMARY KEY(`latitude`, `longitude`))";

    private volatile ChartData _tzDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // The data table is created before room_master_table and its identity row.
                SQLite.execSQL(connection, CREATE_TZDB);
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tzdb`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Without this, observers of tzdb would get no change notifications.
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
                Map<String, TableInfo.Column> tzdb = new HashMap<>(3);
                // The primary-key positions 1 and 2 must follow the order of the PRIMARY KEY
                // clause in CREATE_TZDB. Swapping them makes validation fail.
                tzdb.put("latitude", column("latitude", "REAL", true, 1));
                tzdb.put("longitude", column("longitude", "REAL", true, 2));
                tzdb.put("tz_long", column("tz_long", "TEXT", false, 0));
                RoomOpenDelegate.ValidationResult result = check(connection, "tzdb", tzdb);
                // A null from check means the only table matched, so the result is a plain
                // success.
                return result != null ? result : new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only tzdb is tracked, with empty shadow-table and view maps.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "tzdb");
    }

    @Override
    public void clearAllTables() {
        // false tells Room there are no foreign keys to handle while it empties tzdb.
        performClear(false, "tzdb");
    }

    @Override
    public ChartData tzDao() {
        // The unlocked fast path relies on _tzDao being volatile. The second null test inside the
        // lock prevents two ChartData instances.
        if (_tzDao != null) {
            return _tzDao;
        }
        synchronized (this) {
            if (_tzDao == null) {
                _tzDao = new ChartData(this);
            }
            return _tzDao;
        }
    }
}
