package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access object of the time zone database: table tzdb keeps the time zone id found for a
 * coordinate, the coordinate rounded to two decimals (about a kilometre).
 */
public final class ChartData {
    public final RoomDatabase db;
    public final SharedSQLiteStatement insertStatement;

    public ChartData(RoomDatabase db) {
        this.db = db;
        this.insertStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `tzdb` (`latitude`,`longitude`,`tz_long`) VALUES (?,?,?)";
            }
        };
    }

    private static double round(double degrees) {
        return Math.round(degrees * 100.0) / 100.0;
    }

    /** The stored time zone id for the coordinate, or null when none is stored. */
    public String getTimeZone(double latitude, double longitude) {
        db.assertNotSuspendingTransaction();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `tz_long` FROM tzdb WHERE `latitude` = ? AND `longitude` = ?", 2);
        statement.bindDouble(1, round(latitude));
        statement.bindDouble(2, round(longitude));
        Cursor cursor = DBUtil.query(db, statement, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /** Stores the time zone id found for the coordinate. */
    public void insert(double latitude, double longitude, String timeZoneId) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = insertStatement.acquire();
        statement.bindDouble(1, round(latitude));
        statement.bindDouble(2, round(longitude));
        if (timeZoneId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, timeZoneId);
        }
        db.beginTransaction();
        try {
            statement.executeInsert();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            insertStatement.release(statement);
        }
    }
}
