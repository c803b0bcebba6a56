/*
 * Builds an open helper from the settings in a DatabaseConfiguration.
 */
package app.sqlite;

public interface SupportSQLiteOpenHelperFactory {

    SupportSQLiteOpenHelper create(DatabaseConfiguration databaseConfiguration);
}
