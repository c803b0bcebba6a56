/*
 * Contract for an open database handle: transaction control, raw SQL, queries with or without a
 * CancellationSignal, compiled statements and state checks such as isOpen and lock ownership,
 * released through Closeable.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SupportSQLiteDatabase extends Closeable {

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    String getPath();

    void beginTransaction();

    boolean isOpen();

    List getAttachedDbs();

    void execSQL(String sql);

    boolean inTransaction();

    Cursor query(SupportSQLiteQuery query);

    SupportSQLiteStatement compileStatement(String sql);

    boolean isDbLockedByCurrentThread();

    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);
}
