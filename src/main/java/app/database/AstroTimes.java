package app.database;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.torraria.shared_resources.weatherdata.model.AirQuality2;
import com.torraria.shared_resources.weatherdata.model.DayForecast;
import com.torraria.shared_resources.weatherdata.model.HourlyForecast;
import com.torraria.shared_resources.weatherdata.model.JsonModel;
import com.torraria.shared_resources.weatherdata.model.MinutelyForecast;
import com.torraria.shared_resources.weatherdata.model.WeatherAlert;
import com.torraria.shared_resources.weatherdata.model.WeatherSegment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import okio.Buffer;

/**
 * Type converters of the weather database: the text columns hold one model (or a JSON array of
 * models) written by the model itself, and times are held as text in {@link #formatter}.
 */
public final class AstroTimes {
    /** Fixed-width time text with offset; in UTC its text order is time order. */
    public static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private AstroTimes() {
    }

    public static String formatTime(ZonedDateTime time) {
        return time == null ? null : time.format(formatter);
    }

    /** The time as UTC text, the form the hourly rows are keyed and ordered by. */
    public static String formatUtc(ZonedDateTime time) {
        return time == null ? null : time.withZoneSameInstant(ZoneOffset.UTC).format(formatter);
    }

    public static Collection<WeatherAlert> parseAlerts(String json) {
        return readList(json, WeatherAlert::new);
    }

    public static List<DayForecast> parseForecast(String json) {
        return readList(json, DayForecast::new);
    }

    public static List<WeatherSegment> parseTxtForecast(String json) {
        return readList(json, WeatherSegment::new);
    }

    public static List<MinutelyForecast> parseMinForecast(String json) {
        return readList(json, MinutelyForecast::new);
    }

    public static List<AirQuality2> parseAqiForecast(String json) {
        return readList(json, AirQuality2::new);
    }

    /** One hourly forecast row (column hrforecastblob). */
    public static HourlyForecast parseKey(String json) {
        if (json == null) {
            return null;
        }
        HourlyForecast forecast = new HourlyForecast();
        forecast.readFrom(reader(json));
        return forecast;
    }

    public static String toJson(JsonModel model) {
        if (model == null) {
            return null;
        }
        Buffer buffer = new Buffer();
        model.handleSession(JsonWriter.of(buffer));
        return buffer.readUtf8();
    }

    public static String toJson(Collection<? extends JsonModel> models) {
        if (models == null) {
            return null;
        }
        try {
            Buffer buffer = new Buffer();
            JsonWriter writer = JsonWriter.of(buffer);
            writer.beginArray();
            for (JsonModel model : models) {
                model.handleSession(writer);
            }
            writer.endArray();
            writer.flush();
            return buffer.readUtf8();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonReader reader(String json) {
        Buffer buffer = new Buffer();
        buffer.writeUtf8(json);
        return JsonReader.of(buffer);
    }

    /** Null text gives null; otherwise a JSON array of models, each read by the model. */
    private static <T extends JsonModel> List<T> readList(String json, Supplier<T> factory) {
        if (json == null) {
            return null;
        }
        try {
            JsonReader reader = reader(json);
            List<T> list = new ArrayList<>();
            reader.beginArray();
            while (reader.hasNext()) {
                T item = factory.get();
                item.readFrom(reader);
                list.add(item);
            }
            reader.endArray();
            return list;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
