package app.analytics;

import android.text.format.DateFormat;

import app.locale.Locales;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Date and time helpers: the current local time, the "no time" value the weather data uses for a
 * missing sun or moon time, and formatters and patterns in the app language.
 */
public final class DateFormatter {
    /** Stands for a missing time (e.g. no moonrise that day). */
    private static final LocalDateTime EMPTY = LocalDateTime.of(1970, 1, 1, 0, 0);

    private DateFormatter() {
    }

    /** The current local date and time. */
    public static LocalDateTime now() {
        return LocalDateTime.now();
    }

    public static LocalDateTime emptyDateTime() {
        return EMPTY;
    }

    /** The best pattern for a skeleton (e.g. "eeeMMMdd") in the app language. */
    public static String bestPattern(String skeleton) {
        return DateFormat.getBestDateTimePattern(Locales.current(), skeleton);
    }

    public static String localizedPattern(String skeleton) {
        return bestPattern(skeleton);
    }

    public static String pattern(String skeleton) {
        return bestPattern(skeleton);
    }

    public static String format(String skeleton) {
        return bestPattern(skeleton);
    }

    /** The skeleton as given; bestPattern adapts it to the language. */
    public static String skeleton(String skeleton) {
        return skeleton;
    }

    public static DateTimeFormatter formatter(String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locales.current());
    }

    public static DateTimeFormatter localizedFormatter(String pattern) {
        return formatter(pattern);
    }

    public static DateTimeFormatter ofPattern(String pattern) {
        return formatter(pattern);
    }

    /** The format stored zoned times are written and read in. */
    public static DateTimeFormatter createFormatter() {
        return DateTimeFormatter.ISO_ZONED_DATE_TIME;
    }
}
