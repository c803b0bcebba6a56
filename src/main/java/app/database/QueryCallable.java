/*
 * Executes one prebuilt RoomSQLiteQuery on the container's RoomDatabase and turns the cursor into
 * entity objects. call dispatches on kind: some kinds are read inline (a count or a single
 * favorite), list kinds go to queryLocations, and single-location kinds go to queryLocation. Kinds
 * 0, 1 and 2 and the list default run inside a transaction that is marked successful only after
 * mapping finishes, while kinds 3, 4 and 5 read without one. Every path closes its cursor and
 * releases the statement in a finally block.
 */
package app.database;

import android.database.Cursor;

import androidx.annotation.NonNull;

import androidx.room.util.CursorUtil;

import com.torraria.shared_resources.weatherdata.model.LocationType;
import com.torraria.shared_resources.weatherdata.model.WeatherModel;

import location.Location2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a bound RoomSQLiteQuery and maps the result by kind. Kinds 0 and 1 give a Location2 list, 2
 * and 3 give one Location2, 4 gives an Integer and 5 gives one WeatherModel. Any other kind gives
 * a WeatherModel list.
 */
public final class QueryCallable implements Callable {

	/**
	 * This query already has its arguments bound. Because every path of call releases it, it
	 * cannot be used again after call returns.
	 */
	public final RoomSQLiteQuery statement;
	public final ChartContainer database;
    /**
     * Chooses both the shape of the result and whether a transaction wraps the read.
     */
    public final int kind;

	public QueryCallable(ChartContainer database, RoomSQLiteQuery statement, int kind) {
		this.kind = kind;
		this.database = database;
		this.statement = statement;
	}

	@Override
	public final Object call() {
		switch (kind) {
		case 0:
		return queryLocations();
		case 1:
		return queryLocations();
		case 2:
		return queryLocation();
		case 3:
		return queryLocation();
		case 4:
		// Kind 4 returns the first column of the first row as an Integer. An empty result gives 0,
		// so a count query always yields a number and never null.
		@NonNull final Cursor _cursor = DBUtil.query((RoomDatabase) database.db, statement, false);
		try {
			final Integer _result;
			if (_cursor.moveToFirst()) {
				final int _tmp;
				_tmp = _cursor.getInt(0);
				_result = _tmp;
			} else {
				_result = 0;
			}
			return _result;
		} finally {
			_cursor.close();
			statement.release();
		}
		case 5:
		// Kind 5 maps at most one WeatherModel and runs without a transaction.
		Cursor _cursor_1 = DBUtil.query((RoomDatabase) database.db, statement, false);
		try {
			// getColumnIndexOrThrow fails if the result has no query or position column, before
			// any row is read.
			final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor_1, "query");
			final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor_1, "position");
			final WeatherModel _result_1;
			// Only the first row is used: an empty result returns null, and any extra rows are
			// ignored.
			if (_cursor_1.moveToFirst()) {
				_result_1 = new WeatherModel();
				final String _tmpQuery;
				if (_cursor_1.isNull(_cursorIndexOfQuery)) {
					_tmpQuery = null;
				} else {
					_tmpQuery = _cursor_1.getString(_cursorIndexOfQuery);
				}
				_result_1.query = _tmpQuery;
				final int _tmpPosition;
				_tmpPosition = _cursor_1.getInt(_cursorIndexOfPosition);
				_result_1.position = _tmpPosition;
			} else {
				_result_1 = null;
			}
			return _result_1;
		} finally {
			_cursor_1.close();
			statement.release();
		}
		default:
		// Every kind outside 0 to 5, including negative values, reads a list of WeatherModel rows.
		return queryLocations();
	 }
	}

	/**
	 * Reads every row into a new list. Kinds 0 and 1 map Location2 rows and any other kind maps
	 * WeatherModel rows, both by fixed column position and inside a transaction.
	 */
	public final ArrayList queryLocations() {
		switch (kind) {
		case 0:
		((RoomDatabase) database.db).beginTransaction();
		try {
			@NonNull final Cursor _cursor = DBUtil.query((RoomDatabase) database.db, statement, false);
			try {
				// Positions are fixed, so the query must select query, name, latitude, longitude,
				// tz_long, locationType, source and locsource in exactly this order; any other
				// order puts values into the wrong fields.
				final int _cursorIndexOfQuery = 0;
				final int _cursorIndexOfName = 1;
				final int _cursorIndexOfLatitude = 2;
				final int _cursorIndexOfLongitude = 3;
				final int _cursorIndexOfTzLong = 4;
				final int _cursorIndexOfLocationType = 5;
				final int _cursorIndexOfSource = 6;
				final int _cursorIndexOfLocsource = 7;
				// The list is presized from getCount. An empty result gives an empty list, not
				// null.
				@NonNull final ArrayList _result = new ArrayList(_cursor.getCount());
				while (_cursor.moveToNext()) {
					final Location2 _item;
					_item = new Location2();
					final String _tmpQuery;
					// Text columns are checked with isNull before reading, while latitude,
					// longitude and locationType are read without a check.
					if (_cursor.isNull(_cursorIndexOfQuery)) {
						_tmpQuery = null;
					} else {
						_tmpQuery = _cursor.getString(_cursorIndexOfQuery);
					}
					_item.query = _tmpQuery;
					final String _tmpName;
					if (_cursor.isNull(_cursorIndexOfName)) {
						_tmpName = null;
					} else {
						_tmpName = _cursor.getString(_cursorIndexOfName);
					}
					_item.name = _tmpName;
					final double _tmpLatitude;
					_tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
					_item.latitude = _tmpLatitude;
					final double _tmpLongitude;
					_tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
					_item.longitude = _tmpLongitude;
					final String _tmpTz_long;
					if (_cursor.isNull(_cursorIndexOfTzLong)) {
						_tmpTz_long = null;
					} else {
						_tmpTz_long = _cursor.getString(_cursorIndexOfTzLong);
					}
					_item.timeZoneId = _tmpTz_long;
					final int _tmp;
					_tmp = _cursor.getInt(_cursorIndexOfLocationType);
					// LocationType.fromInt restores the enum from the stored integer, the
					// counterpart of the locationType.value that the insert and update adapters
					// write.
					_item.locationType = LocationType.fromInt(_tmp);
					final String _tmpSource;
					if (_cursor.isNull(_cursorIndexOfSource)) {
						_tmpSource = null;
					} else {
						_tmpSource = _cursor.getString(_cursorIndexOfSource);
					}
					_item.source = _tmpSource;
					final String _tmpLocsource;
					if (_cursor.isNull(_cursorIndexOfLocsource)) {
						_tmpLocsource = null;
					} else {
						_tmpLocsource = _cursor.getString(_cursorIndexOfLocsource);
					}
					_item.locSource = _tmpLocsource;
					_result.add(_item);
				}
				((RoomDatabase) database.db).setTransactionSuccessful();
				return _result;
			} finally {
				// The inner finally closes the cursor and releases the statement before the outer
				// finally ends the transaction.
				_cursor.close();
				statement.release();
			}
		} finally {
			((RoomDatabase) database.db).endTransaction();
		}
		// Kind 1 repeats kind 0's mapping line for line.
		case 1:
		((RoomDatabase) database.db).beginTransaction();
		try {
			final Cursor _cursor_1 = DBUtil.query((RoomDatabase) database.db, statement, false);
			try {
				final int _cursorIndexOfQuery_1 = 0;
				final int _cursorIndexOfName_1 = 1;
				final int _cursorIndexOfLatitude_1 = 2;
				final int _cursorIndexOfLongitude_1 = 3;
				final int _cursorIndexOfTzLong_1 = 4;
				final int _cursorIndexOfLocationType_1 = 5;
				final int _cursorIndexOfSource_1 = 6;
				final int _cursorIndexOfLocsource_1 = 7;
				final ArrayList _result_1 = new ArrayList(_cursor_1.getCount());
				while (_cursor_1.moveToNext()) {
					final Location2 _item_1;
					_item_1 = new Location2();
					final String _tmpQuery_1;
					if (_cursor_1.isNull(_cursorIndexOfQuery_1)) {
						_tmpQuery_1 = null;
					} else {
						_tmpQuery_1 = _cursor_1.getString(_cursorIndexOfQuery_1);
					}
					_item_1.query = _tmpQuery_1;
					final String _tmpName_1;
					if (_cursor_1.isNull(_cursorIndexOfName_1)) {
						_tmpName_1 = null;
					} else {
						_tmpName_1 = _cursor_1.getString(_cursorIndexOfName_1);
					}
					_item_1.name = _tmpName_1;
					final double _tmpLatitude_1;
					_tmpLatitude_1 = _cursor_1.getDouble(_cursorIndexOfLatitude_1);
					_item_1.latitude = _tmpLatitude_1;
					final double _tmpLongitude_1;
					_tmpLongitude_1 = _cursor_1.getDouble(_cursorIndexOfLongitude_1);
					_item_1.longitude = _tmpLongitude_1;
					final String _tmpTz_long_1;
					if (_cursor_1.isNull(_cursorIndexOfTzLong_1)) {
						_tmpTz_long_1 = null;
					} else {
						_tmpTz_long_1 = _cursor_1.getString(_cursorIndexOfTzLong_1);
					}
					_item_1.timeZoneId = _tmpTz_long_1;
					final int _tmp_1;
					_tmp_1 = _cursor_1.getInt(_cursorIndexOfLocationType_1);
					_item_1.locationType = LocationType.fromInt(_tmp_1);
					final String _tmpSource_1;
					if (_cursor_1.isNull(_cursorIndexOfSource_1)) {
						_tmpSource_1 = null;
					} else {
						_tmpSource_1 = _cursor_1.getString(_cursorIndexOfSource_1);
					}
					_item_1.source = _tmpSource_1;
					final String _tmpLocsource_1;
					if (_cursor_1.isNull(_cursorIndexOfLocsource_1)) {
						_tmpLocsource_1 = null;
					} else {
						_tmpLocsource_1 = _cursor_1.getString(_cursorIndexOfLocsource_1);
					}
					_item_1.locSource = _tmpLocsource_1;
					_result_1.add(_item_1);
				}
				((RoomDatabase) database.db).setTransactionSuccessful();
				return _result_1;
			} finally {
				_cursor_1.close();
				statement.release();
			}
		} finally {
			((RoomDatabase) database.db).endTransaction();
		}
		default:
		((RoomDatabase) database.db).beginTransaction();
		try {
			@NonNull final Cursor _cursor_2 = DBUtil.query((RoomDatabase) database.db, statement, false);
			try {
				final int _cursorIndexOfQuery_2 = 0;
				// Favorite rows are read by position, with query at 0 and position at 1.
				final int _cursorIndexOfPosition = 1;
				@NonNull final ArrayList _result_2 = new ArrayList(_cursor_2.getCount());
				while (_cursor_2.moveToNext()) {
					final WeatherModel _item_2;
					_item_2 = new WeatherModel();
					final String _tmpQuery_2;
					if (_cursor_2.isNull(_cursorIndexOfQuery_2)) {
						_tmpQuery_2 = null;
					} else {
						_tmpQuery_2 = _cursor_2.getString(_cursorIndexOfQuery_2);
					}
					_item_2.query = _tmpQuery_2;
					final int _tmpPosition_1;
					_tmpPosition_1 = _cursor_2.getInt(_cursorIndexOfPosition);
					_item_2.position = _tmpPosition_1;
					_result_2.add(_item_2);
				}
				((RoomDatabase) database.db).setTransactionSuccessful();
				return _result_2;
			} finally {
				_cursor_2.close();
				statement.release();
			}
		} finally {
			((RoomDatabase) database.db).endTransaction();
		} } }

	/**
	 * Maps the first row to one Location2, or returns null when there is none. Kind 2 reads by
	 * fixed positions inside a transaction; every other kind, which from call means 3, reads by
	 * column name without one.
	 */
	public final Location2 queryLocation() {
		switch (kind) {
		case 2:
		((RoomDatabase) database.db).beginTransaction();
		try {
			@NonNull final Cursor _cursor = DBUtil.query((RoomDatabase) database.db, statement, false);
			try {
				final int _cursorIndexOfQuery = 0;
				final int _cursorIndexOfName = 1;
				final int _cursorIndexOfLatitude = 2;
				final int _cursorIndexOfLongitude = 3;
				final int _cursorIndexOfTzLong = 4;
				final int _cursorIndexOfLocationType = 5;
				final int _cursorIndexOfSource = 6;
				final int _cursorIndexOfLocsource = 7;
				final Location2 _result;
				// An empty result yields null, and rows after the first are never read.
				if (_cursor.moveToFirst()) {
					_result = new Location2();
					final String _tmpQuery;
					if (_cursor.isNull(_cursorIndexOfQuery)) {
						_tmpQuery = null;
					} else {
						_tmpQuery = _cursor.getString(_cursorIndexOfQuery);
					}
					_result.query = _tmpQuery;
					final String _tmpName;
					if (_cursor.isNull(_cursorIndexOfName)) {
						_tmpName = null;
					} else {
						_tmpName = _cursor.getString(_cursorIndexOfName);
					}
					_result.name = _tmpName;
					final double _tmpLatitude;
					_tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
					_result.latitude = _tmpLatitude;
					final double _tmpLongitude;
					_tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
					_result.longitude = _tmpLongitude;
					final String _tmpTz_long;
					if (_cursor.isNull(_cursorIndexOfTzLong)) {
						_tmpTz_long = null;
					} else {
						_tmpTz_long = _cursor.getString(_cursorIndexOfTzLong);
					}
					_result.timeZoneId = _tmpTz_long;
					final int _tmp;
					_tmp = _cursor.getInt(_cursorIndexOfLocationType);
					_result.locationType = LocationType.fromInt(_tmp);
					final String _tmpSource;
					if (_cursor.isNull(_cursorIndexOfSource)) {
						_tmpSource = null;
					} else {
						_tmpSource = _cursor.getString(_cursorIndexOfSource);
					}
					_result.source = _tmpSource;
					final String _tmpLocsource;
					if (_cursor.isNull(_cursorIndexOfLocsource)) {
						_tmpLocsource = null;
					} else {
						_tmpLocsource = _cursor.getString(_cursorIndexOfLocsource);
					}
					_result.locSource = _tmpLocsource;
				} else {
					_result = null;
				}
				((RoomDatabase) database.db).setTransactionSuccessful();
				return _result;
			} finally {
				_cursor.close();
				statement.release();
			}
		} finally {
			((RoomDatabase) database.db).endTransaction();
		}
		default:
		// Column positions are looked up by name here, without a transaction.
		final Cursor _cursor_1 = DBUtil.query((RoomDatabase) database.db, statement, false);
		try {
			// Looking up columns by name lets the select list use any order, but all eight columns
			// must be present or an exception is thrown.
			final int _cursorIndexOfQuery_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "query");
			final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "name");
			final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "latitude");
			final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "longitude");
			final int _cursorIndexOfTzLong_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "tz_long");
			final int _cursorIndexOfLocationType_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "locationType");
			final int _cursorIndexOfSource_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "source");
			final int _cursorIndexOfLocsource_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "locsource");
			final Location2 _result_1;
			if (_cursor_1.moveToFirst()) {
				_result_1 = new Location2();
				final String _tmpQuery_1;
				if (_cursor_1.isNull(_cursorIndexOfQuery_1)) {
					_tmpQuery_1 = null;
				} else {
					_tmpQuery_1 = _cursor_1.getString(_cursorIndexOfQuery_1);
				}
				_result_1.query = _tmpQuery_1;
				final String _tmpName_1;
				if (_cursor_1.isNull(_cursorIndexOfName_1)) {
					_tmpName_1 = null;
				} else {
					_tmpName_1 = _cursor_1.getString(_cursorIndexOfName_1);
				}
				_result_1.name = _tmpName_1;
				final double _tmpLatitude_1;
				_tmpLatitude_1 = _cursor_1.getDouble(_cursorIndexOfLatitude_1);
				_result_1.latitude = _tmpLatitude_1;
				final double _tmpLongitude_1;
				_tmpLongitude_1 = _cursor_1.getDouble(_cursorIndexOfLongitude_1);
				_result_1.longitude = _tmpLongitude_1;
				final String _tmpTz_long_1;
				if (_cursor_1.isNull(_cursorIndexOfTzLong_1)) {
					_tmpTz_long_1 = null;
				} else {
					_tmpTz_long_1 = _cursor_1.getString(_cursorIndexOfTzLong_1);
				}
				_result_1.timeZoneId = _tmpTz_long_1;
				final int _tmp_1;
				_tmp_1 = _cursor_1.getInt(_cursorIndexOfLocationType_1);
				_result_1.locationType = LocationType.fromInt(_tmp_1);
				final String _tmpSource_1;
				if (_cursor_1.isNull(_cursorIndexOfSource_1)) {
					_tmpSource_1 = null;
				} else {
					_tmpSource_1 = _cursor_1.getString(_cursorIndexOfSource_1);
				}
				_result_1.source = _tmpSource_1;
				final String _tmpLocsource_1;
				if (_cursor_1.isNull(_cursorIndexOfLocsource_1)) {
					_tmpLocsource_1 = null;
				} else {
					_tmpLocsource_1 = _cursor_1.getString(_cursorIndexOfLocsource_1);
				}
				_result_1.locSource = _tmpLocsource_1;
			} else {
				_result_1 = null;
			}
			return _result_1;
		} finally {
			_cursor_1.close();
			statement.release();
		} }
	}
}
