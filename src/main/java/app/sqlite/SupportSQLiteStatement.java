/*
 * Compiled program run as an insert (long result) or update/delete (int result).
 */
package app.sqlite;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {

    long executeInsert();

    int executeUpdateDelete();
}
