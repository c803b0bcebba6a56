/*
 * Owns one shared Moshi instance and wraps it in read and write helpers for arbitrary types. The
 * static block registers date adapters and reflective adapters for the location and weather model
 * classes, then a Kotlin reflection factory for every other class; Moshi consults them in the
 * order added, so the explicit entries win. Reading from a stream or a string logs any failure and
 * returns null, and toJson returns null only for a null input.
 */
package app.analytics;

import android.util.Log;
import com.torraria.shared_resources.weatherdata.model.AstronomyData;
import com.torraria.shared_resources.weatherdata.model.AtmosphereData;
import com.torraria.shared_resources.weatherdata.model.AirQuality2;
import com.torraria.shared_resources.weatherdata.model.ConditionData;
import com.torraria.shared_resources.weatherdata.model.HourlyForecast;
import com.torraria.shared_resources.weatherdata.model.LocationData;
import com.torraria.shared_resources.weatherdata.model.PrecipitationData;
import com.torraria.shared_resources.weatherdata.model.MinutelyForecast;
import com.torraria.shared_resources.weatherdata.model.DayForecast;
import com.torraria.shared_resources.weatherdata.model.WeatherSegment;
import com.torraria.shared_resources.weatherdata.model.WeatherData;
import com.squareup.moshi.JsonDataException;

import app.json.DateJsonAdapter;
import app.json.InstantJsonAdapter;
import app.json.ReflectiveJsonAdapter;
import app.json.ZonedDateTimeJsonAdapter;
import app.util.ColorMathUtils;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.NullSafeJsonAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Date;

import kotlin.io.CloseableKt;

import okio.Okio;

import location.Location2;

import okio.Buffer;
import okio.BufferedSource;

import kotlin.text.StringsKt;

import com.squareup.moshi.Moshi.Builder;

public abstract class JsonConverter {

    /**
     * Built once in the static block and shared by every helper here.
     */
    public static final Moshi moshi;

    public static final <T> T fromJson(InputStream inputStream, Type type) {
        Object obj = null;
        try {
            // Wrapping the stream means closing the source also closes the caller's InputStream,
            // on success and on failure.
            BufferedSource source = Okio.buffer(Okio.source(inputStream));
            try {
                // nullSafe makes a literal JSON null decode to null instead of reaching the type's
                // adapter.
                JsonAdapter jsonAdapterNullSafe = moshi.adapter(type).nullSafe();
                obj = jsonAdapterNullSafe.fromJson(JsonReader.of(source));
            } catch (Throwable th) {
                // Closes the source with the read failure as the primary exception, then rethrows;
                // the outer catch logs an Exception and yields null, while an Error passes
                // through.
                CloseableKt.closeFinally(source, th);
                throw th;
            }
            CloseableKt.closeFinally(source, null);
        } catch (Exception e) {
            ColorMathUtils.logThrowable(Log.ERROR, e);
        }
        // Unlike fromJsonString, nothing checks for content after the first value, so trailing
        // data is ignored.
        return (T) obj;
    }

    /** fromJson for a class, typed by it (the weather fetchers read their responses with it). */
    public static final <T> T fromJson(InputStream inputStream, Class<T> type) {
        return (T) fromJson(inputStream, (Type) type);
    }

    /** fromJson under the name the WeatherAPI.com fetchers use. */
    public static final Object parse(InputStream inputStream, Type type) {
        return fromJson(inputStream, type);
    }

    public static final <T> T fromJsonString(String str, Type type) {
        // A null or whitespace-only string returns null without building an adapter.
        if (str != null && !StringsKt.isBlank(str)) {
            try {
                JsonAdapter jsonAdapterNullSafe = moshi.adapter(type).nullSafe();
                Buffer buffer = new Buffer();
                buffer.writeUtf8(str);
                JsonReader reader = JsonReader.of(buffer);
                // After the value is read the reader must be at the end, so input like "{} {}" is
                // rejected; that exception, like any parse error, is caught below, logged and
                // turned into null.
                Object value = jsonAdapterNullSafe.fromJson(reader);
                // 10 is the end-of-document token
                if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                    throw new JsonDataException("JSON document was not fully consumed.");
                }
                return (T) value;
            } catch (Exception e) {
                ColorMathUtils.logThrowable(Log.ERROR, e);
            }
        }
        return null;
    }

    public static final String toJson(Object obj, Type type) {
        if (obj == null) {
            return null;
        }
        JsonAdapter jsonAdapterNullSafe = moshi.adapter(type).nullSafe();
        Buffer buffer = new Buffer();
        try {
            jsonAdapterNullSafe.toJson(JsonWriter.of(buffer), obj);
        } catch (IOException e) {
            // Writing into an in-memory Buffer is not expected to raise IOException, so one is
            // escalated as an AssertionError; runtime exceptions from the adapter propagate
            // unchanged.
            throw new AssertionError(e);
        }
        return buffer.readUtf8();
    }

    static {
        Builder builder = new Builder();
        builder.add(Date.class, new DateJsonAdapter());
        builder.add(LocalDateTime.class, new InstantJsonAdapter());
        builder.add(ZonedDateTime.class, new ZonedDateTimeJsonAdapter());
        builder.add(Location2.class, new ReflectiveJsonAdapter(Location2.class));
        builder.add(WeatherData.class, new ReflectiveJsonAdapter(WeatherData.class));
        builder.add(LocationData.class, new ReflectiveJsonAdapter(LocationData.class));
        builder.add(DayForecast.class, new ReflectiveJsonAdapter(DayForecast.class));
        builder.add(ConditionData.class, new ReflectiveJsonAdapter(ConditionData.class));
        builder.add(AtmosphereData.class, new ReflectiveJsonAdapter(AtmosphereData.class));
        builder.add(AstronomyData.class, new ReflectiveJsonAdapter(AstronomyData.class));
        builder.add(HourlyForecast.class, new ReflectiveJsonAdapter(HourlyForecast.class));
        builder.add(PrecipitationData.class, new ReflectiveJsonAdapter(PrecipitationData.class));
        builder.add(MinutelyForecast.class, new ReflectiveJsonAdapter(MinutelyForecast.class));
        builder.add(WeatherSegment.class, new ReflectiveJsonAdapter(WeatherSegment.class));
        builder.add(AirQuality2.class, new ReflectiveJsonAdapter(AirQuality2.class));
        // Added last so the explicit adapters above take precedence; the factory covers Kotlin
        // classes without an entry of their own.
        KotlinJsonAdapterFactory builtInAdapters = new KotlinJsonAdapterFactory();
        builder.add(builtInAdapters);
        moshi = builder.build();
    }

   
}
