/*
 * Runs one read query against the repository's Room database and turns the result into a weather
 * model, a count, a list of parsed keys or a single key. The kind number given at construction
 * picks the loader that call() runs, and inside each loader it also picks a branch; the branches
 * of a loader map rows in the same way. Each loader opens a cursor with DBUtil.query, reads only
 * what it needs and closes the cursor in a finally block. Most paths also release the
 * RoomSQLiteQuery after that single run, but some paths only close the cursor and leave the
 * release to finalize().
 */
package app.database;

import android.database.Cursor;

import app.analytics.JsonConverter;

import okio.Buffer;

import androidx.room.util.CursorUtil;
import com.torraria.shared_resources.weatherdata.model.AlertsRow;
import com.torraria.shared_resources.weatherdata.model.AstronomyData;
import com.torraria.shared_resources.weatherdata.model.AtmosphereData;
import com.torraria.shared_resources.weatherdata.model.ConditionData;
import com.torraria.shared_resources.weatherdata.model.ForecastRow;
import com.torraria.shared_resources.weatherdata.model.LocationData;
import com.torraria.shared_resources.weatherdata.model.PrecipitationData;
import com.torraria.shared_resources.weatherdata.model.WeatherData;

import androidx.room.util.DBUtil;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.squareup.moshi.JsonReader;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * One instance wraps one query and one result type, chosen by kind; see call() for the mapping.
 */
public final class WeatherQueryCallable implements Callable {
    /**
     * Read by call() to pick the loader and again by each loader to pick its branch; a kind a
     * loader does not name takes that loader's default branch.
     */
    public final int kind;
    public final WeatherRepository holder;
    /**
     * release() on a RoomSQLiteQuery returns it to Room's shared pool, where other queries can
     * reuse it, so the paths that release it here expect to run it only once.
     */
    public final RoomSQLiteQuery statement;

    public WeatherQueryCallable(WeatherRepository weatherRepository, RoomSQLiteQuery queryStatement, int i) {
        this.kind = i;
        this.holder = weatherRepository;
        this.statement = queryStatement;
    }

    /**
     * Maps the first result row into a ForecastRow, or returns null when the query returns no
     * rows; call() reaches this method for kinds 6 and 7.
     */
    public final ForecastRow loadForecast() {
        int i = this.kind;
        ForecastRow forecastRow = null;
        RoomSQLiteQuery queryStatement = this.statement;
        WeatherRepository weatherRepository = this.holder;
        switch (i) {
            case 6: {
                // Passing false for maybeCopy gives back the live database cursor rather than an
                // in-memory copy of it.
                Cursor cursorQuery$default = DBUtil.query((RoomDatabase) weatherRepository.database, queryStatement, false);
                try {
                    // Columns are looked up by name, so the order of the SELECT list does not
                    // matter; a missing column makes the lookup throw before any row is read.
                    int iColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "query");
                    int iColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "forecastblob");
                    int iColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "txtforecastblob");
                    int iColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "minforecastblob");
                    int iColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "aqiforecastblob");
                    // Only the first row is mapped; any later rows are ignored.
                    if (cursorQuery$default.moveToFirst()) {
                        forecastRow = new ForecastRow();
                        forecastRow.query = cursorQuery$default.isNull(iColumnIndexOrThrow) ? null : cursorQuery$default.getString(iColumnIndexOrThrow);
                        // A NULL column is passed to the parser as null rather than skipped, so
                        // each AstroTimes parse method decides what a NULL blob becomes.
                        forecastRow.forecast = AstroTimes.parseForecast(cursorQuery$default.isNull(iColumnIndexOrThrow2) ? null : cursorQuery$default.getString(iColumnIndexOrThrow2));
                        forecastRow.txtForecast = AstroTimes.parseTxtForecast(cursorQuery$default.isNull(iColumnIndexOrThrow3) ? null : cursorQuery$default.getString(iColumnIndexOrThrow3));
                        forecastRow.minForecast = AstroTimes.parseMinForecast(cursorQuery$default.isNull(iColumnIndexOrThrow4) ? null : cursorQuery$default.getString(iColumnIndexOrThrow4));
                        forecastRow.aqiForecast = AstroTimes.parseAqiForecast(!cursorQuery$default.isNull(iColumnIndexOrThrow5) ? cursorQuery$default.getString(iColumnIndexOrThrow5) : null);
                    }
                } finally {
                    // The finally block closes the cursor even when one of the parsers throws.
                    cursorQuery$default.close();
                    queryStatement.release();
                }
                return forecastRow;
            }
            // Reached for kind 7; the column mapping is the same as in case 6.
            default: {
                Cursor cursorQuery$default2 = DBUtil.query((RoomDatabase) weatherRepository.database, queryStatement, false);
                try {
                    int iColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "query");
                    int iColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "forecastblob");
                    int iColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "txtforecastblob");
                    int iColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "minforecastblob");
                    int iColumnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "aqiforecastblob");
                    if (cursorQuery$default2.moveToFirst()) {
                        forecastRow = new ForecastRow();
                        forecastRow.query = cursorQuery$default2.isNull(iColumnIndexOrThrow6) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow6);
                        forecastRow.forecast = AstroTimes.parseForecast(cursorQuery$default2.isNull(iColumnIndexOrThrow7) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow7));
                        forecastRow.txtForecast = AstroTimes.parseTxtForecast(cursorQuery$default2.isNull(iColumnIndexOrThrow8) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow8));
                        forecastRow.minForecast = AstroTimes.parseMinForecast(cursorQuery$default2.isNull(iColumnIndexOrThrow9) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow9));
                        forecastRow.aqiForecast = AstroTimes.parseAqiForecast(!cursorQuery$default2.isNull(iColumnIndexOrThrow10) ? cursorQuery$default2.getString(iColumnIndexOrThrow10) : null);
                    }
                } finally {
                    cursorQuery$default2.close();
                }
                return forecastRow;
            }
        }
    }

    /**
     * Maps the first row of a weatherdata query into a WeatherData, or returns null when there is
     * no row; call() reaches this method for kinds 0 and 1.
     */
    public final WeatherData loadWeatherData() {
        int i = this.kind;
        RoomSQLiteQuery queryStatement = this.statement;
        WeatherRepository weatherRepository = this.holder;
        ConditionData conditionData;
        AtmosphereData atmosphereData;
        AstronomyData astronomyData;
        PrecipitationData precipitationData;
        switch (i) {
            case 0: {
                Cursor cursorQuery$default = DBUtil.query((RoomDatabase) weatherRepository.database, queryStatement, false);
                try {
                    // All ten columns are resolved before moveToFirst, so a query that lacks one
                    // fails even when it would return no rows.
                    int iColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "locationblob");
                    int iColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "update_time");
                    int iColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "conditionblob");
                    int iColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "atmosphereblob");
                    int iColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "astronomyblob");
                    int iColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "precipitationblob");
                    int iColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "ttl");
                    int iColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "source");
                    int iColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "query");
                    int iColumnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "locale");
                    WeatherData weatherData2 = null;
                    if (cursorQuery$default.moveToFirst()) {
                        WeatherData weatherData3 = new WeatherData();
                        String string3 = cursorQuery$default.isNull(iColumnIndexOrThrow) ? null : cursorQuery$default.getString(iColumnIndexOrThrow);
                        DateTimeFormatter dateTimeFormatter = AstroTimes.formatter;
                        // The location blob goes through JsonConverter.fromJsonString, while the
                        // four other blobs below are read with the model's own readFrom.
                        weatherData3.location = (LocationData) JsonConverter.fromJsonString(string3, LocationData.class);
                        String string4 = cursorQuery$default.isNull(iColumnIndexOrThrow2) ? null : cursorQuery$default.getString(iColumnIndexOrThrow2);
                        // update_time is parsed with AstroTimes.formatter; text that does not
                        // match that formatter throws DateTimeParseException, which passes out to
                        // the caller after the finally block closes the cursor and releases the
                        // statement.
                        weatherData3.updateTime = string4 == null ? null : ZonedDateTime.parse(string4, AstroTimes.formatter);
                        String string5 = cursorQuery$default.isNull(iColumnIndexOrThrow3) ? null : cursorQuery$default.getString(iColumnIndexOrThrow3);
                        // Each blob column follows one pattern. Non-null text is written as UTF-8
                        // into a fresh Buffer and read back by the model's readFrom through a
                        // JsonReader. A NULL column leaves the field null, not an empty object.
                        if (string5 == null) {
                            conditionData = null;
                        } else {
                            conditionData = new ConditionData();
                            Buffer buffer = new Buffer();
                            buffer.writeUtf8(string5);
                            conditionData.readFrom(JsonReader.of(buffer));
                        }
                        weatherData3.condition = conditionData;
                        String string6 = cursorQuery$default.isNull(iColumnIndexOrThrow4) ? null : cursorQuery$default.getString(iColumnIndexOrThrow4);
                        if (string6 == null) {
                            atmosphereData = null;
                        } else {
                            atmosphereData = new AtmosphereData();
                            Buffer buffer2 = new Buffer();
                            buffer2.writeUtf8(string6);
                            atmosphereData.readFrom(JsonReader.of(buffer2));
                        }
                        weatherData3.atmosphere = atmosphereData;
                        String string7 = cursorQuery$default.isNull(iColumnIndexOrThrow5) ? null : cursorQuery$default.getString(iColumnIndexOrThrow5);
                        if (string7 == null) {
                            astronomyData = null;
                        } else {
                            astronomyData = new AstronomyData();
                            Buffer buffer3 = new Buffer();
                            buffer3.writeUtf8(string7);
                            astronomyData.readFrom(JsonReader.of(buffer3));
                        }
                        weatherData3.astronomy = astronomyData;
                        String string8 = cursorQuery$default.isNull(iColumnIndexOrThrow6) ? null : cursorQuery$default.getString(iColumnIndexOrThrow6);
                        if (string8 == null) {
                            precipitationData = null;
                        } else {
                            precipitationData = new PrecipitationData();
                            Buffer buffer4 = new Buffer();
                            buffer4.writeUtf8(string8);
                            precipitationData.readFrom(JsonReader.of(buffer4));
                        }
                        weatherData3.precipitation = precipitationData;
                        // ttl is read with getInt and has no isNull check, unlike the text columns
                        // around it.
                        weatherData3.ttl = cursorQuery$default.getInt(iColumnIndexOrThrow7);
                        weatherData3.source = cursorQuery$default.isNull(iColumnIndexOrThrow8) ? null : cursorQuery$default.getString(iColumnIndexOrThrow8);
                        weatherData3.query = cursorQuery$default.isNull(iColumnIndexOrThrow9) ? null : cursorQuery$default.getString(iColumnIndexOrThrow9);
                        weatherData3.locale = cursorQuery$default.isNull(iColumnIndexOrThrow10) ? null : cursorQuery$default.getString(iColumnIndexOrThrow10);
                        weatherData2 = weatherData3;
                    }
                    // This return sits inside try, so the finally block still closes the cursor
                    // and releases the statement before the caller gets the value.
                    return weatherData2;
                } finally {
                    cursorQuery$default.close();
                    queryStatement.release();
                }
            }
            // Reached for kind 1; the mapping is the same as in case 0, including the release of
            // the statement.
            default: {
                Cursor cursorQuery$default2 = DBUtil.query((RoomDatabase) weatherRepository.database, queryStatement, false);
                try {
                    int iColumnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "locationblob");
                    int iColumnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "update_time");
                    int iColumnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "conditionblob");
                    int iColumnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "atmosphereblob");
                    int iColumnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "astronomyblob");
                    int iColumnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "precipitationblob");
                    int iColumnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "ttl");
                    int iColumnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "source");
                    int iColumnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "query");
                    int iColumnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "locale");
                    WeatherData weatherData;
                    if (cursorQuery$default2.moveToFirst()) {
                        weatherData = new WeatherData();
                        String string9 = cursorQuery$default2.isNull(iColumnIndexOrThrow11) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow11);
                        DateTimeFormatter dateTimeFormatter2 = AstroTimes.formatter;
                        weatherData.location = (LocationData) JsonConverter.fromJsonString(string9, LocationData.class);
                        String string10 = cursorQuery$default2.isNull(iColumnIndexOrThrow12) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow12);
                        weatherData.updateTime = string10 == null ? null : ZonedDateTime.parse(string10, AstroTimes.formatter);
                        String string11 = cursorQuery$default2.isNull(iColumnIndexOrThrow13) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow13);
                        if (string11 == null) {
                            conditionData = null;
                        } else {
                            conditionData = new ConditionData();
                            Buffer buffer5 = new Buffer();
                            buffer5.writeUtf8(string11);
                            conditionData.readFrom(JsonReader.of(buffer5));
                        }
                        weatherData.condition = conditionData;
                        String string12 = cursorQuery$default2.isNull(iColumnIndexOrThrow14) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow14);
                        if (string12 == null) {
                            atmosphereData = null;
                        } else {
                            atmosphereData = new AtmosphereData();
                            Buffer buffer6 = new Buffer();
                            buffer6.writeUtf8(string12);
                            atmosphereData.readFrom(JsonReader.of(buffer6));
                        }
                        weatherData.atmosphere = atmosphereData;
                        String string13 = cursorQuery$default2.isNull(iColumnIndexOrThrow15) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow15);
                        if (string13 == null) {
                            astronomyData = null;
                        } else {
                            astronomyData = new AstronomyData();
                            Buffer buffer7 = new Buffer();
                            buffer7.writeUtf8(string13);
                            astronomyData.readFrom(JsonReader.of(buffer7));
                        }
                        weatherData.astronomy = astronomyData;
                        String string14 = cursorQuery$default2.isNull(iColumnIndexOrThrow16) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow16);
                        if (string14 == null) {
                            precipitationData = null;
                        } else {
                            precipitationData = new PrecipitationData();
                            Buffer buffer8 = new Buffer();
                            buffer8.writeUtf8(string14);
                            precipitationData.readFrom(JsonReader.of(buffer8));
                        }
                        weatherData.precipitation = precipitationData;
                        weatherData.ttl = cursorQuery$default2.getInt(iColumnIndexOrThrow17);
                        weatherData.source = cursorQuery$default2.isNull(iColumnIndexOrThrow18) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow18);
                        weatherData.query = cursorQuery$default2.isNull(iColumnIndexOrThrow19) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow19);
                        weatherData.locale = cursorQuery$default2.isNull(iColumnIndexOrThrow20) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow20);
                    } else {
                        weatherData = null;
                    }
                    return weatherData;
                } finally {
                    cursorQuery$default2.close();
                    queryStatement.release();
                }
            }
        }
    }

    /**
     * Maps the first row into an AlertsRow holding the query and the parsed weather_alerts column,
     * or returns null when there is no row; call() reaches this method for kinds 3 and 4.
     */
    public final AlertsRow loadAlerts() {
        int i = this.kind;
        AlertsRow alertsRow = null;
        RoomSQLiteQuery queryStatement = this.statement;
        WeatherRepository weatherRepository = this.holder;
        switch (i) {
            case 3: {
                Cursor cursorQuery$default = DBUtil.query((RoomDatabase) weatherRepository.database, queryStatement, false);
                try {
                    int iColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "query");
                    int iColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default, "weather_alerts");
                    if (cursorQuery$default.moveToFirst()) {
                        alertsRow = new AlertsRow();
                        alertsRow.query = cursorQuery$default.isNull(iColumnIndexOrThrow) ? null : cursorQuery$default.getString(iColumnIndexOrThrow);
                        // As with the forecast blobs, a NULL weather_alerts column is passed to
                        // AstroTimes.parseAlerts as null.
                        alertsRow.alerts = AstroTimes.parseAlerts(!cursorQuery$default.isNull(iColumnIndexOrThrow2) ? cursorQuery$default.getString(iColumnIndexOrThrow2) : null);
                    }
                } finally {
                    cursorQuery$default.close();
                    queryStatement.release();
                }
                return alertsRow;
            }
            // Reached for kind 4; the mapping is the same as in case 3.
            default: {
                Cursor cursorQuery$default2 = DBUtil.query((RoomDatabase) weatherRepository.database, queryStatement, false);
                try {
                    int iColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "query");
                    int iColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery$default2, "weather_alerts");
                    if (cursorQuery$default2.moveToFirst()) {
                        alertsRow = new AlertsRow();
                        alertsRow.query = cursorQuery$default2.isNull(iColumnIndexOrThrow3) ? null : cursorQuery$default2.getString(iColumnIndexOrThrow3);
                        alertsRow.alerts = AstroTimes.parseAlerts(!cursorQuery$default2.isNull(iColumnIndexOrThrow4) ? cursorQuery$default2.getString(iColumnIndexOrThrow4) : null);
                    }
                } finally {
                    cursorQuery$default2.close();
                }
                return alertsRow;
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kinds 0 and 1 load weather data; 2, 5, 8 and 12 return a count; 3 and 4 load alerts; 6
        // and 7 load a forecast; 9, 10 and 11 return a key list; any other kind reads one key.
        switch (this.kind) {
            case 0:
                return loadWeatherData();
            case 1:
                return loadWeatherData();
            case 2:
                return queryCount();
            case 3:
                return loadAlerts();
            case 4:
                return loadAlerts();
            case 5:
                return queryCount();
            case 6:
                return loadForecast();
            case 7:
                return loadForecast();
            case 8:
                return queryCount();
            case 9:
                return loadQueryList();
            case 10:
                return loadQueryList();
            case 11:
                return loadQueryList();
            case 12:
                return queryCount();
            default:
                // Reads column 0 of the first row through AstroTimes.parseKey and returns null
                // when the query returns no rows.
                RoomDatabase supportDatabase = (RoomDatabase) this.holder.database;
                RoomSQLiteQuery queryStatement = this.statement;
                Cursor cursorQuery$default = DBUtil.query(supportDatabase, queryStatement, false);
                Object result = null;
                try {
                    if (cursorQuery$default.moveToFirst()) {
                        String string = null;
                        // A NULL value is passed to parseKey as null rather than skipped.
                        if (!cursorQuery$default.isNull(0)) {
                            string = cursorQuery$default.getString(0);
                        }
                        result = AstroTimes.parseKey(string);
                    }
                    return result;
                } finally {
                    cursorQuery$default.close();
                    // The statement is released here, so this kind runs its query only once.
                    queryStatement.release();
                }
        }
    }

    // Kinds 4, 7 and 11 leave their statement open after querying; it is released here.
    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        int i = this.kind;
        RoomSQLiteQuery queryStatement = this.statement;
        switch (i) {
            case 4:
                queryStatement.release();
                break;
            case 7:
                queryStatement.release();
                break;
            case 11:
                queryStatement.release();
                break;
            default:
                // Kinds other than 4, 7 and 11 release their statement in the loaders and only
                // defer to Object.finalize.
                super.finalize();
                break;
        }
    }

    /**
     * Returns the integer in the first column of the first row, or 0 when there are no rows; for
     * example, a query whose single row holds 5 gives 5. All four branches are the same; the kind
     * checks only pick which copy runs (2, 5, 8, or any other kind, which call() uses for 12).
     */
    public final Integer queryCount() {
        int i = this.kind;
        if (i != 2) {
            if (i != 5) {
                if (i != 8) {
                    RoomDatabase supportDatabase = (RoomDatabase) this.holder.database;
                    RoomSQLiteQuery queryStatement = this.statement;
                    Cursor cursorQuery$default = DBUtil.query(supportDatabase, queryStatement, false);
                    try {
                        // The result is boxed in both cases, so callers always get an Integer and
                        // not null, even for an empty result.
                        Integer numValueOf = cursorQuery$default.moveToFirst() ? Integer.valueOf(cursorQuery$default.getInt(0)) : 0;
                        cursorQuery$default.close();
                        queryStatement.release();
                        return numValueOf;
                    } catch (Throwable th) {
                        cursorQuery$default.close();
                        queryStatement.release();
                        throw th;
                    }
                }
                RoomDatabase supportDatabase2 = (RoomDatabase) this.holder.database;
                RoomSQLiteQuery queryStatement2 = this.statement;
                Cursor cursorQuery$default2 = DBUtil.query(supportDatabase2, queryStatement2, false);
                try {
                    Integer numValueOf2 = cursorQuery$default2.moveToFirst() ? Integer.valueOf(cursorQuery$default2.getInt(0)) : 0;
                    cursorQuery$default2.close();
                    queryStatement2.release();
                    return numValueOf2;
                } catch (Throwable th2) {
                    cursorQuery$default2.close();
                    queryStatement2.release();
                    throw th2;
                }
            }
            RoomDatabase supportDatabase3 = (RoomDatabase) this.holder.database;
            RoomSQLiteQuery queryStatement3 = this.statement;
            Cursor cursorQuery$default3 = DBUtil.query(supportDatabase3, queryStatement3, false);
            try {
                Integer numValueOf3 = cursorQuery$default3.moveToFirst() ? Integer.valueOf(cursorQuery$default3.getInt(0)) : 0;
                cursorQuery$default3.close();
                queryStatement3.release();
                return numValueOf3;
            } catch (Throwable th3) {
                cursorQuery$default3.close();
                queryStatement3.release();
                throw th3;
            }
        }
        RoomDatabase supportDatabase4 = (RoomDatabase) this.holder.database;
        RoomSQLiteQuery queryStatement4 = this.statement;
        Cursor cursorQuery$default4 = DBUtil.query(supportDatabase4, queryStatement4, false);
        try {
            Integer numValueOf4 = cursorQuery$default4.moveToFirst() ? Integer.valueOf(cursorQuery$default4.getInt(0)) : 0;
            cursorQuery$default4.close();
            queryStatement4.release();
            return numValueOf4;
        } catch (Throwable th4) {
            cursorQuery$default4.close();
            queryStatement4.release();
            throw th4;
        }
    }

    /**
     * Reads column 0 of every row through AstroTimes.parseKey into a list, inside a database
     * transaction; call() reaches this method for kinds 9, 10 and 11. An empty result gives an
     * empty list, not null.
     */
    public final ArrayList loadQueryList() {
        int i = this.kind;
        WeatherRepository weatherRepository = this.holder;
        RoomSQLiteQuery queryStatement = this.statement;
        switch (i) {
            case 9:
                // The query and the full read run inside one transaction, so every row is read
                // within that transaction.
                Object obj = weatherRepository.database;
                ((RoomDatabase) obj).beginTransaction();
                try {
                    Cursor cursorQuery$default = DBUtil.query((RoomDatabase) obj, queryStatement, false);
                    try {
                        // The list is sized from the cursor's row count up front; for example, 12
                        // rows give an initial capacity of 12.
                        ArrayList arrayList = new ArrayList(cursorQuery$default.getCount());
                        while (cursorQuery$default.moveToNext()) {
                            // A NULL value is passed to parseKey as null, so the list can hold
                            // whatever parseKey returns for it.
                            arrayList.add(AstroTimes.parseKey(cursorQuery$default.isNull(0) ? null : cursorQuery$default.getString(0)));
                        }
                        ((RoomDatabase) obj).setTransactionSuccessful();
                        // Returning here runs the inner finally first, which closes the cursor and
                        // releases the statement, and then the outer finally, which ends the
                        // transaction; so the cursor is always closed before the transaction ends.
                        return arrayList;
                    } finally {
                        cursorQuery$default.close();
                        queryStatement.release();
                    }
                } finally {
                    ((RoomDatabase) obj).endTransaction();
                }
            case 10:
                Object obj2 = weatherRepository.database;
                ((RoomDatabase) obj2).beginTransaction();
                try {
                    Cursor cursorQuery$default2 = DBUtil.query((RoomDatabase) obj2, queryStatement, false);
                    try {
                        ArrayList arrayList2 = new ArrayList(cursorQuery$default2.getCount());
                        while (cursorQuery$default2.moveToNext()) {
                            arrayList2.add(AstroTimes.parseKey(cursorQuery$default2.isNull(0) ? null : cursorQuery$default2.getString(0)));
                        }
                        ((RoomDatabase) obj2).setTransactionSuccessful();
                        return arrayList2;
                    } finally {
                        cursorQuery$default2.close();
                        queryStatement.release();
                    }
                } finally {
                    ((RoomDatabase) obj2).endTransaction();
                }
            // Reached for kind 11; it reads rows in the same way as cases 9 and 10 but only closes
            // the cursor.
            default:
                Object obj3 = weatherRepository.database;
                ((RoomDatabase) obj3).beginTransaction();
                try {
                    Cursor cursorQuery$default3 = DBUtil.query((RoomDatabase) obj3, queryStatement, false);
                    try {
                        ArrayList arrayList3 = new ArrayList(cursorQuery$default3.getCount());
                        while (cursorQuery$default3.moveToNext()) {
                            arrayList3.add(AstroTimes.parseKey(cursorQuery$default3.isNull(0) ? null : cursorQuery$default3.getString(0)));
                        }
                        ((RoomDatabase) obj3).setTransactionSuccessful();
                        // setTransactionSuccessful runs only after every row has been read, so an
                        // exception from parseKey ends the transaction without marking it
                        // successful.
                        return arrayList3;
                    } finally {
                        cursorQuery$default3.close();
                    }
                } finally {
                    ((RoomDatabase) obj3).endTransaction();
                }
        }
    }
}
