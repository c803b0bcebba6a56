/*
 * Exposes SQL text and binds its arguments to androidx's SupportSQLiteProgram, not this package's.
 */
package app.sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SupportSQLiteQuery {

    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
