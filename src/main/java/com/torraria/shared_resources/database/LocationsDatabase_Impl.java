/*
 * Room database class for the locations and favorites tables, at schema version 8.
 * createOpenDelegate supplies the callbacks Room runs on the file: creating both tables plus the
 * identity row, dropping them, starting invalidation tracking on open, and checking each table's
 * columns. The static helpers column and check are package-visible and are imported by the TZ and
 * weather database classes. locationDao lazily hands out one ChartContainer per database instance.
 */
package com.torraria.shared_resources.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.database.ChartContainer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** The implementation Room generates for LocationsDatabase (schema version 8). */
public final class LocationsDatabase_Impl extends LocationsDatabase {
    public static final int VERSION = 8;
    /**
     * This hash is written into room_master_table on creation and passed to RoomOpenDelegate as
     * both the identity hash and the legacy one. Room compares it with the stored value.
     */
    public static final String IDENTITY_HASH = "4b0f6c1d2e7a9c35b8e1f0a2d6c4e913";
    /**
     * query is the primary key, so there is one row per query string. latitude, longitude and
     * locationType cannot be null.
     */
    public static final String CREATE_LOCATIONS = "CREATE TABLE IF NOT EXISTS `locations` (`query` TEXT NOT NULL, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `tz_long` TEXT, `locationType` INTEGER NOT NULL, `source` TEXT, `locsource` TEXT, PRIMARY KEY(`query`))";
    public static final String CREATE_FAVORITES = "CREATE TABLE IF NOT EXISTS `favorites` (`query` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`query`))";

    /**
     * This is volatile so the unlocked first read in locationDao sees an instance another thread
     * fully published.
     */
    private volatile ChartContainer _locationDao;

    static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition) {
        // Builds an expected column with no default value, marked CREATED_FROM_ENTITY as the
        // entity side of the comparison.
        return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
    }

    static RoomOpenDelegate.ValidationResult check(SQLiteConnection connection, String table, Map<String, TableInfo.Column> columns) {
        // The expected table declares no foreign keys and no indices. It is compared with what
        // TableInfo.read finds on the open connection.
        TableInfo expected = new TableInfo(table, columns, new HashSet<>(0), new HashSet<>(0));
        TableInfo existing = TableInfo.read(connection, table);
        if (!expected.equals(existing)) {
            // The failure message gives the table name, then the expected layout and the found
            // layout.
            return new RoomOpenDelegate.ValidationResult(false, table + "\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        // null means the table matched. Callers go on to the next table and report success only
        // after the last one.
        return null;
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                SQLite.execSQL(connection, CREATE_LOCATIONS);
                SQLite.execSQL(connection, CREATE_FAVORITES);
                // The identity table and its row are written after the data tables. INSERT OR
                // REPLACE keeps a single row for that id if this runs again.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `locations`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorites`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // This runs on every open so that observers of locations and favorites get change
                // notifications.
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
                // query is the only primary-key column (position 1). Every other column has
                // position 0.
                Map<String, TableInfo.Column> locations = new HashMap<>(8);
                locations.put("query", column("query", "TEXT", true, 1));
                locations.put("name", column("name", "TEXT", false, 0));
                locations.put("latitude", column("latitude", "REAL", true, 0));
                locations.put("longitude", column("longitude", "REAL", true, 0));
                locations.put("tz_long", column("tz_long", "TEXT", false, 0));
                locations.put("locationType", column("locationType", "INTEGER", true, 0));
                locations.put("source", column("source", "TEXT", false, 0));
                locations.put("locsource", column("locsource", "TEXT", false, 0));
                // locations is checked first. A mismatch there returns at once, and favorites is
                // never read.
                RoomOpenDelegate.ValidationResult result = check(connection, "locations", locations);
                if (result != null) {
                    return result;
                }
                Map<String, TableInfo.Column> favorites = new HashMap<>(2);
                favorites.put("query", column("query", "TEXT", true, 1));
                // position is a non-null INTEGER and not part of the key, so several favorites may
                // share a position value.
                favorites.put("position", column("position", "INTEGER", true, 0));
                result = check(connection, "favorites", favorites);
                return result != null ? result : new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both tables are tracked by name, with empty shadow-table and view maps.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "locations", "favorites");
    }

    @Override
    public void clearAllTables() {
        // The first argument, false, tells Room the schema has no foreign keys while it empties
        // both tables.
        performClear(false, "locations", "favorites");
    }

    @Override
    public ChartContainer locationDao() {
        // Double-checked locking: the usual path returns without locking, and the second null test
        // inside the lock stops two threads from each creating a DAO.
        if (_locationDao != null) {
            return _locationDao;
        }
        synchronized (this) {
            if (_locationDao == null) {
                _locationDao = new ChartContainer(this);
            }
            return _locationDao;
        }
    }
}
