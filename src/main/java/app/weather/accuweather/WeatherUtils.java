/*
 * Stateless static helpers: small int-to-value mappings, string building, map wrapping and lookups
 * into app-wide singletons. The integer mappings start at 1. For an unknown value, the
 * ternary-based name lookups and getInflaterStateName return the text "null" rather than a null
 * reference. requireValidLevel, isSecureMode, isPrimaryMode and getDataTypeName instead execute
 * throw null, which raises NullPointerException. No helper keeps state between calls;
 * findProvider, getResourceString and getSdkPlatform read global state (singletons, the app
 * context and the SDK level).
 */
package app.weather.accuweather;

import android.os.Build;

import com.torraria.weather_api.accuweather.weather.Imperial;
import com.torraria.weather_api.accuweather.weather.Metric;

import geocoding.GeocoderHolder;

import javax.inject.Provider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import platform.SdkPlatform;

import support.SdkPlatforms;

import app.weather2.BaseWeatherProvider;
import app.weather2.DelegatingWeatherProvider;

public abstract class WeatherUtils {
    public static String connectionSpecName(int type) {
        // 1 gives "TLS" and 2 gives "PLAINTEXT"; any other value, 0 included, gives the text
        // "null".
        return type != 1 ? type != 2 ? "null" : "PLAINTEXT" : "TLS";
    }

    /**
     * Returns its argument unchanged for 1 to 4. Any other value reaches throw null, so this works
     * as a range check that fails with NullPointerException.
     */
    public static int requireValidLevel(int level) {
        if (level == 1) {
            return 1;
        }
        if (level == 2) {
            return 2;
        }
        if (level == 3) {
            return 3;
        }
        if (level == 4) {
            return 4;
        }
        throw null;
    }

    public static SdkPlatform getSdkPlatform() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Both range branches return the same SdkPlatforms.modern. In effect, SDK 30 or later
        // gives modern, and anything older, such as 29, gives null, which callers must handle.
        SdkPlatform platform = SdkPlatforms.modern;
        if (30 <= sdkInt && sdkInt <= 33) {
            return platform;
        }
        if (34 <= sdkInt) {
            return platform;
        }
        return null;
    }

    /**
     * Together with isPrimaryMode this splits the four modes into two flags: 1 is neither, 2 is
     * secure only, 3 is primary only and 4 is both. Other values throw NullPointerException in
     * either method.
     */
    public static boolean isSecureMode(int mode) {
        if (mode == 1) {
            return false;
        }
        if (mode == 2) {
            return true;
        }
        if (mode == 3) {
            return false;
        }
        if (mode == 4) {
            return true;
        }
        throw null;
    }

    public static boolean isPrimaryMode(int mode) {
        if (mode == 1) {
            return false;
        }
        if (mode == 2) {
            return false;
        }
        if (mode == 3) {
            return true;
        }
        if (mode == 4) {
            return true;
        }
        throw null;
    }

    public static BaseWeatherProvider findProvider(String name) {
        // Null check only
        GeocoderHolder.getInstance().getWeatherProviders().getClass();
        // The provider list is only dereferenced, never searched; the name is resolved by
        // DelegatingWeatherProvider after that check passes.
        return DelegatingWeatherProvider.providerFor(name);
    }

    public static String getResourceString(int resId, String expression) {
        String string = BaseWeatherProvider.getAppContext().getString(resId);
        // The expression text is what Kotlin's null check puts in its exception message if
        // getString gives back null.
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    public static String joinWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String formatUnits(String prefix, Metric metric, String separator, Imperial imperial, String suffix) {
        // StringBuilder.append(Object) uses toString on metric and imperial and writes the text
        // "null" for a null unit.
        return new StringBuilder(prefix).append(metric).append(separator).append(imperial).append(suffix).toString();
    }

    public static String concatObject(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Mutates the caller's builder: text and last stay appended after the call, so reusing the
     * builder accumulates output.
     */
    public static String appendAndGet(StringBuilder builder, String text, char last) {
        builder.append(text);
        builder.append(last);
        return builder.toString();
    }

    public static String formatLocalized(Object[] args, int count, Locale locale, String format, String expression) {
        // Only the first count arguments reach the format. With args of length 3 and count 2 the
        // third is dropped, a count above the length pads with nulls, and a negative count throws
        // NegativeArraySizeException.
        String formatted = String.format(locale, format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(formatted, expression);
        return formatted;
    }

    public static HashMap singletonMap(Class type, Provider provider) {
        // Unlike Collections.singletonMap, the result is a mutable HashMap holding the one
        // type-to-provider entry.
        HashMap hashMap = new HashMap();
        hashMap.put(type, provider);
        return hashMap;
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        // Copying first means later changes to the passed map do not show through the read-only
        // view.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void noOp() {
    }

    public static boolean containsLowercase(String text, Locale locale, String expression, String target) {
        String lowerCase = text.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, expression);
        // The receiver is target, so this checks whether target contains the lowercased text,
        // case-sensitively. Text "Rain" matches target "light rain" but not "Light Rain".
        return StringsKt.contains(target, lowerCase, false);
    }

    /**
     * Types 1 to 8 map, in order, to WIND through CURRENTS; 0 or 9 throws NullPointerException.
     */
    public static String getDataTypeName(int type) {
        if (type == 1) {
            return "WIND";
        }
        if (type == 2) {
            return "RAIN";
        }
        if (type == 3) {
            return "TEMPERATURE";
        }
        if (type == 4) {
            return "CLOUDS";
        }
        if (type == 5) {
            return "HUMIDITY";
        }
        if (type == 6) {
            return "PRESSURE";
        }
        if (type == 7) {
            return "WAVES";
        }
        if (type == 8) {
            return "CURRENTS";
        }
        throw null;
    }

    public static String getJsonTokenName(int token) {
        // Counting from 1: 1 BEGIN_ARRAY, 2 END_ARRAY, 3 BEGIN_OBJECT, 4 END_OBJECT, 5 NAME, 6
        // STRING, 7 NUMBER, 8 BOOLEAN, 9 NULL, 10 END_DOCUMENT. getJsonReaderToken uses the same
        // mapping.
        return token != 1 ? token != 2 ? token != 3 ? token != 4 ? token != 5 ? token != 6 ? token != 7 ? token != 8 ? token != 9 ? token != 10 ? "null" : "END_DOCUMENT" : "NULL" : "BOOLEAN" : "NUMBER" : "STRING" : "NAME" : "END_OBJECT" : "BEGIN_OBJECT" : "END_ARRAY" : "BEGIN_ARRAY";
    }

    public static String getStateName(int state) {
        // 1 gives CLOSED, 2 FOREGROUND and 3 BACKGROUND; anything else gives the text "null".
        return state != 1 ? state != 2 ? state != 3 ? "null" : "BACKGROUND" : "FOREGROUND" : "CLOSED";
    }

    public static String getChannelName(int channel) {
        // 1 gives RED, 2 GREEN and 3 BLUE.
        return channel != 1 ? channel != 2 ? channel != 3 ? "null" : "BLUE" : "GREEN" : "RED";
    }

    public static String getBoundsName(int bounds) {
        // 1 gives INFLEXIBLE, 2 the upper bound and 3 the lower bound.
        return bounds != 1 ? bounds != 2 ? bounds != 3 ? "null" : "FLEXIBLE_LOWER_BOUND" : "FLEXIBLE_UPPER_BOUND" : "INFLEXIBLE";
    }

    public static String getStatusName(int status) {
        // 1 gives OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR and 4 INVALID_PAYLOAD.
        return status != 1 ? status != 2 ? status != 3 ? status != 4 ? "null" : "INVALID_PAYLOAD" : "FATAL_ERROR" : "TRANSIENT_ERROR" : "OK";
    }

    public static String getJsonReaderToken(int token) {
        return token != 1 ? token != 2 ? token != 3 ? token != 4 ? token != 5 ? token != 6 ? token != 7 ? token != 8 ? token != 9 ? token != 10 ? "null" : "END_DOCUMENT" : "NULL" : "BOOLEAN" : "NUMBER" : "STRING" : "NAME" : "END_OBJECT" : "BEGIN_OBJECT" : "END_ARRAY" : "BEGIN_ARRAY";
    }

    public static String getInflaterStateName(int state) {
        // Unlike the if-chains above, an unknown state here returns the text "null" instead of
        // throwing.
        if (state == 1) {
            return "HEADER";
        }
        if (state == 2) {
            return "HEADER_EXTRA_LEN";
        }
        if (state == 3) {
            return "HEADER_EXTRA";
        }
        if (state == 4) {
            return "HEADER_NAME";
        }
        if (state == 5) {
            return "HEADER_COMMENT";
        }
        if (state == 6) {
            return "HEADER_CRC";
        }
        if (state == 7) {
            return "INITIALIZE_INFLATER";
        }
        if (state == 8) {
            return "INFLATING";
        }
        if (state == 9) {
            return "INFLATER_NEEDS_INPUT";
        }
        if (state == 10) {
            return "TRAILER";
        }
        return "null";
    }

    public static String getSectionName(int section) {
        // 1 gives HEADER and 2 BODY; any other value gives the text "null".
        return section != 1 ? section != 2 ? "null" : "BODY" : "HEADER";
    }

    public static String getTypeKindName(int kind) {
        return kind != 1 ? kind != 2 ? "null" : "COMMON" : "SUPERTYPE";
    }

    /** The report's summary text; null when the provider gives none. */
    public static String getSummary(com.torraria.shared_resources.weatherdata.model.WeatherData weather) {
        return weather.summary;
    }

    /**
     * The 16-point compass direction of a bearing in degrees, rounded to the nearest point:
     * 0 gives "N", 100 gives "E", 350 gives "N".
     */
    public static String getCompassDirection(int degrees) {
        String[] points = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
                "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        // The double modulo folds any int into 0 to 359: -10 % 360 is -10, and adding 360 gives
        // 350.
        int bearing = ((degrees % 360) + 360) % 360;
        // Each point covers 22.5 degrees (360 / 16). 350 / 22.5 is about 15.56, which rounds to
        // 16, and % 16 wraps that back to index 0.
        return points[(int) Math.round(bearing / 22.5) % 16];
    }
}
