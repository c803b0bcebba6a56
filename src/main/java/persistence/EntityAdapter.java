package persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Base of the DAO entity adapters: a shared statement that binds one entity per execution. Mode 1
 * is an insertion adapter (insert runs executeInsert); mode 0 is a deletion or update adapter
 * (handle runs executeUpdateDelete and gives the number of changed rows).
 */
public abstract class EntityAdapter extends SharedSQLiteStatement {

    public final int mode;

    public EntityAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    /** Binds the entity's values to the statement's parameters. */
    public abstract void bind(SupportSQLiteStatement statement, Object entity);

    /** Binds and inserts one entity; gives the new row id. */
    public final long insert(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /** Binds and inserts every entity with the same statement. */
    public final void insert(Iterable<?> entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            for (Object entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }

    /** Binds the entity and runs the delete or update; gives the number of rows changed. */
    public final int handle(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
