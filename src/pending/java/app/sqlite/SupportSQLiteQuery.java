package app.sqlite;

import app.database.SqlProgram;

/**
 * SQL text, plus a step that binds its arguments to a compiled program.
 */
public interface SupportSQLiteQuery {

    String getSql();

    void bindTo(SqlProgram statement);
}
