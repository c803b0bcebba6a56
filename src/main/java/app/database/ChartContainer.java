/*
 * Reads and writes saved locations and their favorites order through Room. Each public method
 * returns whatever CoroutinesRoom.execute gives, either a suspension marker or the result, and
 * resumes the Continuation once its callable has run. Single steps are small callables chosen by a
 * kind number, and the composite methods chain several of them inside inTransaction so they commit
 * or roll back together. A favorite row links a location by its query key and carries a position;
 * ordering, the join in favoriteLocations and the next free slot all come from that position.
 * Statements and adapters are built once in the constructor and shared by every call.
 */
package app.database;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.torraria.shared_resources.weatherdata.model.WeatherModel;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import location.Location2;

/**
 * Data access object of the locations database (tables locations and favorites), written the way
 * Room's generated implementation is: entity adapters and shared statements per database, suspend
 * methods run their callable through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ChartContainer {
    public final RoomDatabase db;
    /** Runs writes that nobody waits for (see Checks.runWithDatabase). */
    public final Executor dispatcher;

    // These are built once per database and shared. The classes repeat, and only the kind number
    // passed in tells instances of one class apart.
    public final EntityInsertAdapter locationInsertAdapter;
    public final EntityInsertAdapter favoriteInsertAdapter;
    public final LocationDeleteAdapter locationDeleteAdapter;
    public final LocationDeleteAdapter favoriteDeleteAdapter;
    public final LocationDeleteAdapter locationUpdateAdapter;
    public final LocationDeleteAdapter favoriteUpdateAdapter;
    public final FavoriteDeleteStatement deleteFavoriteStatement;
    public final FavoriteDeleteStatement updatePositionStatement;
    public final FavoriteDeleteStatement clearLocationsStatement;
    public final FavoriteDeleteStatement deleteLocationStatement;
    public final FavoriteDeleteStatement clearFavoritesStatement;

    public ChartContainer(RoomDatabase db) {
        this.db = db;
        // Room's transaction executor, taken from the database rather than created here.
        this.dispatcher = db.getTransactionExecutor();
        this.locationInsertAdapter = new EntityInsertAdapter(db, 0);
        this.favoriteInsertAdapter = new EntityInsertAdapter(db, 1);
        this.locationDeleteAdapter = new LocationDeleteAdapter(db, 0);
        this.favoriteDeleteAdapter = new LocationDeleteAdapter(db, 1);
        this.locationUpdateAdapter = new LocationDeleteAdapter(db, 2);
        this.favoriteUpdateAdapter = new LocationDeleteAdapter(db, 3);
        this.deleteFavoriteStatement = new FavoriteDeleteStatement(db, 0);
        this.updatePositionStatement = new FavoriteDeleteStatement(db, 1);
        this.clearLocationsStatement = new FavoriteDeleteStatement(db, 2);
        this.deleteLocationStatement = new FavoriteDeleteStatement(db, 3);
        this.clearFavoritesStatement = new FavoriteDeleteStatement(db, 4);
    }

    private static RoomSQLiteQuery keyQuery(String sql, String key) {
        // A pooled statement with one argument, bound 1-based. A null key binds SQL NULL, and
        // `query` = NULL matches no row, so a null key finds nothing.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        return statement;
    }

    private RoomSQLiteQuery allLocations() {
        return RoomSQLiteQuery.acquire("SELECT * FROM locations", 0);
    }

    private RoomSQLiteQuery favoriteLocations() {
        // The inner join leaves out locations with no favorites row and favorites whose key has no
        // location.
        return RoomSQLiteQuery.acquire("SELECT locations.* FROM locations INNER JOIN favorites ON locations.`query` = favorites.`query` ORDER BY favorites.`position`", 0);
    }

    private RoomSQLiteQuery locationCount() {
        // COUNT(*) counts every saved location, with or without a favorites row.
        return RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM locations", 0);
    }

    private RoomSQLiteQuery favoriteByKey(String key) {
        return keyQuery("SELECT * FROM favorites WHERE `query` = ?", key);
    }

    private RoomSQLiteQuery allFavorites() {
        // Ordered by position, so list index matches position only once renumberFavorites has
        // closed the gaps.
        return RoomSQLiteQuery.acquire("SELECT * FROM favorites ORDER BY `position`", 0);
    }

    // true runs the callable on Room's transaction dispatcher; the reads below pass false and run
    // on its query dispatcher.
    public Object insertLocation(Location2 location, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, new DeleteEntryCallable(this, location, 0), completion);
    }

    public Object updateLocation(Location2 location, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, new DeleteEntryCallable(this, location, 1), completion);
    }

    public Object insertFavorite(WeatherModel favorite, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, new WeatherModelCallable(this, favorite, 0), completion);
    }

    public Object updateFavorite(WeatherModel favorite, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, new WeatherModelCallable(this, favorite, 1), completion);
    }

    public Object deleteLocationByKey(String key, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, new QueryUpdateCallable(0, this, key), completion);
    }

    public Object deleteFavoriteByKey(String key, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, new QueryUpdateCallable(1, this, key), completion);
    }

    public Object deleteAllLocations(Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, new UpdateCallable(this, 0), completion);
    }

    public Object deleteAllFavorites(Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, new UpdateCallable(this, 1), completion);
    }

    public Object updatePosition(String key, int position, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, new UpdatePositionCallable(position, this, key), completion);
    }

    /** Every saved location, in table order. */
    public Object loadAllLocations(Continuation<? super List<Location2>> completion) {
        // The kind number tells QueryCallable how to map rows. As the casts and return types here
        // show, 0 and 1 give location lists, 2 one location, 4 the count, 5 one favorite and 6 the
        // favorite list.
        return CoroutinesRoom.execute(db, false, new QueryCallable(this, allLocations(), 0), completion);
    }

    /** The saved locations in their favorites order. */
    public Object getFavoriteLocations(Continuation<? super List<Location2>> completion) {
        return CoroutinesRoom.execute(db, false, new QueryCallable(this, favoriteLocations(), 1), completion);
    }

    public Object getLocation(String key, Continuation<? super Location2> completion) {
        return CoroutinesRoom.execute(db, false,
                new QueryCallable(this, keyQuery("SELECT * FROM locations WHERE `query` = ?", key), 2), completion);
    }

    public Object getLocationCount(Continuation<? super Integer> completion) {
        return CoroutinesRoom.execute(db, false, new QueryCallable(this, locationCount(), 4), completion);
    }

    public Object getFavorite(String key, Continuation<? super WeatherModel> completion) {
        return CoroutinesRoom.execute(db, false, new QueryCallable(this, favoriteByKey(key), 5), completion);
    }

    public Object loadAllFavorites(Continuation<? super List<WeatherModel>> completion) {
        return CoroutinesRoom.execute(db, false, new QueryCallable(this, allFavorites(), 6), completion);
    }

    /** Saves a location and appends it to the favorites, in one transaction. */
    public Object addLocation(Location2 location, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, inTransaction(() -> {
            // The next free position is read before either insert: with favorites at 0, 1 and 4,
            // the new one gets 5.
            int count = nextPosition();
            new DeleteEntryCallable(this, location, 0).call();
            new WeatherModelCallable(this, favorite(location.query, count), 0).call();
            return Unit.INSTANCE;
        }), completion);
    }

    /**
     * Replaces the location saved under oldKey with location, keeping its place in the favorites
     * (a location not yet saved goes last).
     */
    public Object replaceLocation(Location2 location, String oldKey, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, inTransaction(() -> {
            // Read first, because the deletes below remove the row that holds the position.
            WeatherModel old = (WeatherModel) new QueryCallable(this, favoriteByKey(oldKey), 5).call();
            int position = old != null ? old.position : nextPosition();
            // These are the same callables that deleteLocationByKey and deleteFavoriteByKey run.
            // The new rows are inserted only after the old key is gone, so an unchanged key is
            // deleted and then written again.
            new QueryUpdateCallable(0, this, oldKey).call();
            new QueryUpdateCallable(1, this, oldKey).call();
            new DeleteEntryCallable(this, location, 0).call();
            new WeatherModelCallable(this, favorite(location.query, position), 0).call();
            return Unit.INSTANCE;
        }), completion);
    }

    /** Deletes the location and its favorite entry. */
    public Object removeLocation(String key, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, inTransaction(() -> {
            new QueryUpdateCallable(0, this, key).call();
            new QueryUpdateCallable(1, this, key).call();
            return Unit.INSTANCE;
        }), completion);
    }

    /** Deletes every location and favorite entry. */
    public Object clearAll(Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, inTransaction(() -> {
            // Both callables run in one transaction, so if the second fails, the first table keeps
            // its rows too.
            new UpdateCallable(this, 0).call();
            new UpdateCallable(this, 1).call();
            return Unit.INSTANCE;
        }), completion);
    }

    /** Replaces all saved locations and favorite entries with the given ones. */
    public Object replaceAll(Collection<Location2> locations, Collection<WeatherModel> favorites,
            Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, inTransaction(() -> {
            // Both tables are emptied first, so no earlier row survives; empty collections leave
            // the tables empty.
            new UpdateCallable(this, 0).call();
            new UpdateCallable(this, 1).call();
            locationInsertAdapter.insert(locations);
            // Favorites go in after locations in the same transaction; their query keys are not
            // checked against the given locations here.
            favoriteInsertAdapter.insert(favorites);
            return Unit.INSTANCE;
        }), completion);
    }

    /** Numbers the favorites 0, 1, 2 ... in their present order. */
    public Object renumberFavorites(Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, inTransaction(() -> {
            List<WeatherModel> favorites = (List<WeatherModel>) new QueryCallable(this, allFavorites(), 6).call();
            for (int i = 0; i < favorites.size(); i++) {
                // Only rows out of place are written: positions 0, 1, 4 become 0, 1, 2 with a
                // single update.
                if (favorites.get(i).position != i) {
                    new UpdatePositionCallable(i, this, favorites.get(i).query).call();
                }
            }
            return Unit.INSTANCE;
        }), completion);
    }

    /** Gives every saved location without a favorites entry one after the last position. */
    public Object addMissingFavorites(Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, inTransaction(() -> {
            List<Location2> locations = (List<Location2>) new QueryCallable(this, allLocations(), 0).call();
            List<WeatherModel> favorites = (List<WeatherModel>) new QueryCallable(this, allFavorites(), 6).call();
            Set<String> keys = new HashSet<>();
            // Starts one past the highest existing position, so gaps are kept. With favorites at 0
            // and 2 and two unlisted locations, those locations get 3 and 4.
            int next = 0;
            for (WeatherModel favorite : favorites) {
                keys.add(favorite.query);
                next = Math.max(next, favorite.position + 1);
            }
            for (Location2 location : locations) {
                // The key set stops a location that already has a favorites row from getting a
                // second one.
                if (!keys.contains(location.query)) {
                    new WeatherModelCallable(this, favorite(location.query, next++), 0).call();
                }
            }
            return Unit.INSTANCE;
        }), completion);
    }

    // Highest position plus one, or 0 when there are no favorites; gaps below the highest are not
    // reused.
    private int nextPosition() throws Exception {
        List<WeatherModel> favorites = (List<WeatherModel>) new QueryCallable(this, allFavorites(), 6).call();
        int next = 0;
        for (WeatherModel favorite : favorites) {
            next = Math.max(next, favorite.position + 1);
        }
        return next;
    }

    // A bare row with only key and position set; the other WeatherModel fields keep their
    // defaults.
    private static WeatherModel favorite(String key, int position) {
        WeatherModel favorite = new WeatherModel();
        favorite.query = key;
        favorite.position = position;
        return favorite;
    }

    // Wraps the body so that setTransactionSuccessful runs only if the body returns. A thrown
    // exception skips it, and endTransaction in finally then rolls every step back before the
    // exception propagates.
    private <T> Callable<T> inTransaction(Callable<T> body) {
        return () -> {
            db.beginTransaction();
            try {
                T result = body.call();
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
            }
        };
    }
}
