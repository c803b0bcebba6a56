/*
 * Builds and fills the INSERT OR REPLACE statement for one of four weather tables, picked once by
 * the kind given to the constructor. createQuery supplies the SQL text, and bind fills its
 * numbered placeholders from one row object. Nested parts are stored as JSON text through
 * AstroTimes and JsonConverter, and times as formatted text. The two switches must stay in step:
 * placeholder n in bind belongs to the nth column listed in the matching createQuery string. Under
 * OR REPLACE, a row that conflicts with a stored row on a unique constraint replaces that row.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.analytics.JsonConverter;

import com.torraria.shared_resources.weatherdata.model.AlertsRow;
import com.torraria.shared_resources.weatherdata.model.ForecastRecord;
import com.torraria.shared_resources.weatherdata.model.ForecastRow;
import com.torraria.shared_resources.weatherdata.model.LocationData;
import com.torraria.shared_resources.weatherdata.model.WeatherData;

import persistence.EntityAdapter;

/**
 * INSERT OR REPLACE of one weather row, the columns the readers in WeatherQueryCallable take back:
 * kind 0 a WeatherData into weatherdata, 1 an AlertsRow into weatheralerts, 2 a ForecastRow into
 * forecasts, any other kind a ForecastRecord into hr_forecasts.
 */
public final class WeatherInsertAdapter extends EntityAdapter {
    /**
     * Selects both the SQL and how bind casts the row. Any value other than 0, 1 or 2 falls to
     * hr_forecasts, so a row object of the wrong class fails with ClassCastException in bind.
     */
    public final int kind;

    public WeatherInsertAdapter(RoomDatabase database, int kind) {
        super(database, 1);
        this.kind = kind;
    }

    /**
     * Sends a null string to bindNull, so a null field or a null JSON result is stored as SQL
     * NULL.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        switch (kind) {
            case 0: {
                // Ten placeholders. The location goes through JsonConverter with its class given
                // explicitly, and the other nested objects go through AstroTimes.toJson; ttl is
                // the one value bound as a number.
                WeatherData weather = (WeatherData) value;
                bindText(statement, 1, JsonConverter.toJson(weather.location, LocationData.class));
                bindText(statement, 2, AstroTimes.formatTime(weather.updateTime));
                bindText(statement, 3, AstroTimes.toJson(weather.condition));
                bindText(statement, 4, AstroTimes.toJson(weather.atmosphere));
                bindText(statement, 5, AstroTimes.toJson(weather.astronomy));
                bindText(statement, 6, AstroTimes.toJson(weather.precipitation));
                statement.bindLong(7, weather.ttl);
                bindText(statement, 8, weather.source);
                bindText(statement, 9, weather.query);
                bindText(statement, 10, weather.locale);
                return;
            }
            case 1: {
                AlertsRow row = (AlertsRow) value;
                bindText(statement, 1, row.query);
                bindText(statement, 2, AstroTimes.toJson(row.alerts));
                return;
            }
            case 2: {
                ForecastRow row = (ForecastRow) value;
                bindText(statement, 1, row.query);
                bindText(statement, 2, AstroTimes.toJson(row.forecast));
                bindText(statement, 3, AstroTimes.toJson(row.txtForecast));
                bindText(statement, 4, AstroTimes.toJson(row.minForecast));
                bindText(statement, 5, AstroTimes.toJson(row.aqiForecast));
                return;
            }
            default: {
                ForecastRecord record = (ForecastRecord) value;
                bindText(statement, 1, record.query);
                // dateblob is written with AstroTimes.formatUtc, the same formatter
                // WeatherRepository.hourlyQuery uses for its start bound. The `dateblob >= ?`
                // filter and ORDER BY then compare text formatted the same way, so changing the
                // format here must be matched there.
                bindText(statement, 2, AstroTimes.formatUtc(record.dateTime));
                bindText(statement, 3, AstroTimes.toJson(record.forecast));
            }
        }
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `weatherdata` (`locationblob`,`update_time`,`conditionblob`,`atmosphereblob`,`astronomyblob`,`precipitationblob`,`ttl`,`source`,`query`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `weatheralerts` (`query`,`weather_alerts`) VALUES (?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `forecasts` (`query`,`forecastblob`,`txtforecastblob`,`minforecastblob`,`aqiforecastblob`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `hr_forecasts` (`query`,`dateblob`,`hrforecastblob`) VALUES (?,?,?)";
        }
    }
}
