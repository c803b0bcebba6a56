/*
 * Pairs a SQL string with positional arguments and applies them through androidx's
 * SimpleSQLiteQuery.bind when bindTo is called.
 */
package app.sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;
import app.text2.Checks;

public final class SimpleSQLiteQuery implements SupportSQLiteQuery {

    public final String query;
    public final Object[] bindArgs;

    @Override
    public final String getSql() {
        return query;
    }

    @Override
    public final void bindTo(SupportSQLiteProgram statement) {
        androidx.sqlite.db.SimpleSQLiteQuery.bind(statement, bindArgs);
    }

    public SimpleSQLiteQuery(String query, Object[] bindArgs) {
        // Only the query text is null-checked; bindArgs may be null, as the one-argument
        // constructor passes.
        Checks.checkParameterNotNull(query, "query");
        this.query = query;
        this.bindArgs = bindArgs;
    }

    public SimpleSQLiteQuery(String query) {
        this(query, null);
    }
}
