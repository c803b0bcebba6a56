/*
 * Binds Location2 or WeatherModel values to statements keyed on the query column and gives their
 * SQL to the EntityAdapter base. bind casts the value and routes it by kind to bindLocation or
 * bindFavorite. Each of those switches on kind again, choosing between binding only the key and
 * binding every column plus the key. The placeholder indices in the bind methods must line up with
 * the column lists in createQuery.
 */
package app.database;

import androidx.annotation.NonNull;

import com.torraria.shared_resources.weatherdata.model.WeatherModel;

import androidx.sqlite.db.SupportSQLiteStatement;

import location.Location2;

import persistence.EntityAdapter;
import androidx.room.RoomDatabase;

public final class LocationDeleteAdapter extends EntityAdapter {

    // 0 and 1 delete a location or favorite, 2 and higher update one.
    public final int kind;

    public LocationDeleteAdapter(@NonNull final RoomDatabase database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement,
            final Object value) {
        switch (kind) {
            case 0:
            // Kinds 0 and 2 both need a Location2, and kinds 1 and 3 or higher need a
            // WeatherModel; a value of the other type fails at the cast.
            bindLocation(statement, (Location2) value);
            return;
            case 1:
            bindFavorite(statement, (WeatherModel) value);
            return;
            case 2:
            bindLocation(statement, (Location2) value);
            return;
            default:
            bindFavorite(statement, (WeatherModel) value);
            return;
        }
    }

    /**
     * For kind 0 this binds only the query, as the delete key. For any other kind it binds the
     * eight column values in createQuery's order, then binds the query again as parameter 9 for
     * the WHERE clause.
     */
    public final void bindLocation(final SupportSQLiteStatement statement, final Location2 value) {
        switch (kind) {
        case 0:
        String _tmpQuery = value.query;
        if (_tmpQuery == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, _tmpQuery);
        }
        break;
        default:
        String _tmpQuery_1 = value.query;
        if (_tmpQuery_1 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, _tmpQuery_1);
        }
        String _tmpName = value.name;
        if (_tmpName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, _tmpName);
        }
        // Latitude and longitude have no null branch and are always bound as doubles.
        statement.bindDouble(3, value.latitude);
        statement.bindDouble(4, value.longitude);
        String _tmpTz_long = value.timeZoneId;
        if (_tmpTz_long == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, _tmpTz_long);
        }
        statement.bindLong(6, value.locationType.value);
        String _tmpSource = value.source;
        if (_tmpSource == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, _tmpSource);
        }
        String _tmpLocsource = value.locSource;
        if (_tmpLocsource == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, _tmpLocsource);
        }
        // The key is the entity's own current query, so the update rewrites the row whose query
        // already equals it. For example, query a gives SET query = a ... WHERE query = a, so this
        // path cannot rename a row's query.
        String _tmpQuery_2 = value.query;
        if (_tmpQuery_2 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, _tmpQuery_2);
        }
        break;
    } }

    /**
     * Kind 1 binds only the query for the favorite delete. Any other kind binds query and position
     * for the SET list, then the query again as parameter 3 for WHERE.
     */
    public final void bindFavorite(final SupportSQLiteStatement statement, final WeatherModel value) {
        switch (kind) {
            case 1:
            String _tmpQuery_1 = value.query;
            if (_tmpQuery_1 == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, _tmpQuery_1);
            }
            break;
            default:
            String _tmpQuery_2 = value.query;
            if (_tmpQuery_2 == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, _tmpQuery_2);
            }
            statement.bindLong(2, value.position);
            String _tmpQuery = value.query;
            if (_tmpQuery == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, _tmpQuery);
            }
            break;
        }
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
            return "DELETE FROM `locations` WHERE `query` = ?";
            case 1:
            return "DELETE FROM `favorites` WHERE `query` = ?";
            case 2:
            // OR ABORT makes a constraint violation fail the statement and undo its changes
            // instead of replacing rows. An entity with no matching row changes nothing.
            return "UPDATE OR ABORT `locations` SET `query` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`tz_long` = ?,`locationType` = ?,`source` = ?,`locsource` = ? WHERE `query` = ?";
            default:
            return "UPDATE OR ABORT `favorites` SET `query` = ?,`position` = ? WHERE `query` = ?";
        }
    }
}
