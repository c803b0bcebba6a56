/*
 * Deletes the rows of one weather table whose `query` value is not among a given list of keys, and
 * keeps the rows whose value is in the list. The constructor stores the repository, the keys and a
 * kind number, and the kind picks the table: 0 for weatherdata, 1 for weatheralerts, 2 for
 * forecasts, and any other value for hr_forecasts. call() runs deleteExceptKeys(), which builds a
 * parameterised DELETE, binds each key in list order and runs the statement inside a database
 * transaction.
 */
package app.database;

import app.pool.StringBuilderPool;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.text2.Checks;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

/**
 * Each instance does one delete against one table; call() can be passed to any executor that
 * accepts a Callable.
 */
public final class WeatherCleanupCallable implements Callable {
    /**
     * An out-of-range value raises no error; it takes the default branch and so targets
     * hr_forecasts.
     */
    public final int kind;
    public final WeatherRepository holder;
    /**
     * Each element is cast to String while it is bound, so a non-String element throws
     * ClassCastException before any row is deleted.
     */
    public final List keys;

    public WeatherCleanupCallable(WeatherRepository weatherRepository, List list, int i) {
        this.kind = i;
        this.holder = weatherRepository;
        this.keys = list;
    }

    // Deletes every row of the kind's table whose query is not among the keys.
    public final Unit deleteExceptKeys() {
        // The four branches differ only in the table named in the SQL text, so a change to one
        // should be made in all of them.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                WeatherRepository weatherRepository = this.holder;
                StringBuilder stringBuilderObtain = StringBuilderPool.obtain("DELETE FROM weatherdata WHERE `query` NOT IN (");
                // The placeholder count is keys.size(), and the loop below binds indices 1 through
                // that same size, so the two must stay in step; with three keys the binds go to 1,
                // 2 and 3.
                Checks.appendPlaceholders(this.keys.size(), stringBuilderObtain);
                stringBuilderObtain.append(")");
                String string = stringBuilderObtain.toString();
                // The statement is compiled and bound before the transaction opens; only the
                // execution runs inside it.
                SupportSQLiteStatement supportSQLiteStatementCompileStatement = ((RoomDatabase) weatherRepository.database).compileStatement(string);
                Iterator it = this.keys.iterator();
                int i2 = 1;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // A null key is bound as SQL NULL, and by SQL rules `query NOT IN (..., NULL)`
                    // is never true, so a null anywhere in the list makes the statement delete no
                    // rows.
                    if (str == null) {
                        supportSQLiteStatementCompileStatement.bindNull(i2);
                    } else {
                        supportSQLiteStatementCompileStatement.bindString(i2, str);
                    }
                    i2++;
                }
                Object obj = weatherRepository.database;
                RoomDatabase supportDatabase = (RoomDatabase) obj;
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction in the finally block rolls the delete back, so the table is never
                // left half-cleaned.
                supportDatabase.beginTransaction();
                try {
                    // The count of deleted rows is discarded.
                    supportSQLiteStatementCompileStatement.executeUpdateDelete();
                    ((RoomDatabase) obj).setTransactionSuccessful();
                } finally {
                    supportDatabase.endTransaction();
                }
                break;
            case 1:
                WeatherRepository weatherRepository2 = this.holder;
                // Same steps as kind 0, applied to weatheralerts.
                StringBuilder stringBuilderObtain2 = StringBuilderPool.obtain("DELETE FROM weatheralerts WHERE `query` NOT IN (");
                Checks.appendPlaceholders(this.keys.size(), stringBuilderObtain2);
                stringBuilderObtain2.append(")");
                String string2 = stringBuilderObtain2.toString();
                SupportSQLiteStatement supportSQLiteStatementCompileStatement2 = ((RoomDatabase) weatherRepository2.database).compileStatement(string2);
                Iterator it2 = this.keys.iterator();
                int i3 = 1;
                while (it2.hasNext()) {
                    String str2 = (String) it2.next();
                    if (str2 == null) {
                        supportSQLiteStatementCompileStatement2.bindNull(i3);
                    } else {
                        supportSQLiteStatementCompileStatement2.bindString(i3, str2);
                    }
                    i3++;
                }
                Object obj2 = weatherRepository2.database;
                RoomDatabase supportDatabase2 = (RoomDatabase) obj2;
                supportDatabase2.beginTransaction();
                try {
                    supportSQLiteStatementCompileStatement2.executeUpdateDelete();
                    ((RoomDatabase) obj2).setTransactionSuccessful();
                } finally {
                    supportDatabase2.endTransaction();
                }
                break;
            case 2:
                WeatherRepository weatherRepository3 = this.holder;
                // Same steps as kind 0, applied to forecasts.
                StringBuilder stringBuilderObtain3 = StringBuilderPool.obtain("DELETE FROM forecasts WHERE `query` NOT IN (");
                Checks.appendPlaceholders(this.keys.size(), stringBuilderObtain3);
                stringBuilderObtain3.append(")");
                String string3 = stringBuilderObtain3.toString();
                SupportSQLiteStatement supportSQLiteStatementCompileStatement3 = ((RoomDatabase) weatherRepository3.database).compileStatement(string3);
                Iterator it3 = this.keys.iterator();
                int i4 = 1;
                while (it3.hasNext()) {
                    String str3 = (String) it3.next();
                    if (str3 == null) {
                        supportSQLiteStatementCompileStatement3.bindNull(i4);
                    } else {
                        supportSQLiteStatementCompileStatement3.bindString(i4, str3);
                    }
                    i4++;
                }
                Object obj3 = weatherRepository3.database;
                RoomDatabase supportDatabase3 = (RoomDatabase) obj3;
                supportDatabase3.beginTransaction();
                try {
                    supportSQLiteStatementCompileStatement3.executeUpdateDelete();
                    ((RoomDatabase) obj3).setTransactionSuccessful();
                } finally {
                    supportDatabase3.endTransaction();
                }
                break;
            default:
                WeatherRepository weatherRepository4 = this.holder;
                // Same steps as kind 0, applied to hr_forecasts for every kind other than 0, 1 and
                // 2.
                StringBuilder stringBuilderObtain4 = StringBuilderPool.obtain("DELETE FROM hr_forecasts WHERE `query` NOT IN (");
                Checks.appendPlaceholders(this.keys.size(), stringBuilderObtain4);
                stringBuilderObtain4.append(")");
                String string4 = stringBuilderObtain4.toString();
                SupportSQLiteStatement supportSQLiteStatementCompileStatement4 = ((RoomDatabase) weatherRepository4.database).compileStatement(string4);
                Iterator it4 = this.keys.iterator();
                int i5 = 1;
                while (it4.hasNext()) {
                    String str4 = (String) it4.next();
                    if (str4 == null) {
                        supportSQLiteStatementCompileStatement4.bindNull(i5);
                    } else {
                        supportSQLiteStatementCompileStatement4.bindString(i5, str4);
                    }
                    i5++;
                }
                Object obj4 = weatherRepository4.database;
                RoomDatabase supportDatabase4 = (RoomDatabase) obj4;
                supportDatabase4.beginTransaction();
                try {
                    supportSQLiteStatementCompileStatement4.executeUpdateDelete();
                    ((RoomDatabase) obj4).setTransactionSuccessful();
                } finally {
                    supportDatabase4.endTransaction();
                }
                break;
        }
        return unit;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The delete runs on whatever thread calls call(); any exception from it passes straight
        // to the caller.
        deleteExceptKeys();
        return Unit.INSTANCE;
    }
}
