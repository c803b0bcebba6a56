/*
 * Supplies the SQL for Room shared statements that callers acquire, bind and release. Kind 0
 * deletes a favorite by query, 1 sets a favorite's position, 2 clears all locations, 3 deletes a
 * location by query, and any other kind clears all favorites.
 */
package app.database;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class FavoriteDeleteStatement extends SharedSQLiteStatement {

    // Selects which of the shared statements this instance represents.
    public final int kind;

    public FavoriteDeleteStatement(@NonNull final RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
            return "DELETE FROM favorites WHERE `query` = ?";
            case 1:
            // Position is parameter 1 and query is parameter 2, the order in which
            // UpdatePositionCallable binds them.
            return "UPDATE favorites SET `position` = ? WHERE `query` = ?";
            case 2:
            return "DELETE FROM locations";
            case 3:
            return "DELETE FROM locations WHERE `query` = ?";
        }
        return "DELETE FROM favorites";
    }
}
