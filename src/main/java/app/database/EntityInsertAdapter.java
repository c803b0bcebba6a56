/*
 * Binds an entity to the placeholders of an INSERT OR REPLACE statement and gives that SQL to the
 * EntityAdapter base. When kind is 0 it handles Location2 rows for the locations table, and any
 * other kind handles WeatherModel rows for favorites. bind and createQuery must agree on column
 * order, because each placeholder index in bind matches the column at that position in the query
 * text.
 */
package app.database;

import androidx.annotation.NonNull;

import com.torraria.shared_resources.weatherdata.model.WeatherModel;

import androidx.sqlite.db.SupportSQLiteStatement;

import location.Location2;

import persistence.EntityAdapter;
import androidx.room.RoomDatabase;

public final class EntityInsertAdapter extends EntityAdapter {

    // 0 inserts locations, any other value inserts favorites.
    public final int kind;

    public EntityInsertAdapter(@NonNull final RoomDatabase database, int kind) {
        super(database, 1);
        this.kind = kind;
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement,
            final Object value) {
        switch (kind) {
            case 0:
            // With kind 0 the value must be a Location2, or this cast throws ClassCastException.
            Location2 entity = (Location2) value;
            if (entity.query == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.query);
            }
            if (entity.name == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.name);
            }
            statement.bindDouble(3, entity.latitude);
            statement.bindDouble(4, entity.longitude);
            if (entity.timeZoneId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.timeZoneId);
            }
            // locationType must not be null. Its integer value fills the locationType column,
            // which QueryCallable turns back into a LocationType with LocationType.fromInt.
            statement.bindLong(6, entity.locationType.value);
            if (entity.source == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, entity.source);
            }
            if (entity.locSource == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, entity.locSource);
            }
            return;
            default:
            // Any kind other than 0, including negative values, expects a WeatherModel, whose
            // query and position fill the two favorites placeholders.
            WeatherModel entity1 = (WeatherModel) value;
            if (entity1.query == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity1.query);
            }
            statement.bindLong(2, entity1.position);
            return;
        }
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
            // On a unique or primary-key clash, SQLite deletes the old row and inserts this one,
            // so writing an entry again overwrites it rather than raising an error.
            return "INSERT OR REPLACE INTO `locations` (`query`,`name`,`latitude`,`longitude`,`tz_long`,`locationType`,`source`,`locsource`) VALUES (?,?,?,?,?,?,?,?)";
            default:
            return "INSERT OR REPLACE INTO `favorites` (`query`,`position`) VALUES (?,?)"; }
    }
}
