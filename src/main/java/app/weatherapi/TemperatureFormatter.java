package app.weatherapi;

import java.util.Objects;

/**
 * The string-building steps that several classes share (each caller builds its text through
 * these instead of inline concatenation).
 */
public final class TemperatureFormatter {
    private TemperatureFormatter() {
    }

    /** Appends a and b to sb and returns the whole text. */
    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String finish(StringBuilder sb, String a, String b) {
        return concat(sb, a, b);
    }

    public static String join(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** A temperature followed by its degree sign or unit, e.g. "21" and "°" give "21°". */
    public static String format(String temp, String degree) {
        return temp + degree;
    }

    public static String format(String text, int number) {
        return text + number;
    }

    /** Reached only where the caller's branch has no valid outcome: it always throws. */
    public static void format(Object value) {
        throw new IllegalStateException(String.valueOf(value));
    }

    public static StringBuilder startBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Does nothing with value; the caller throws next. */
    public static void consume(Object value) {
    }

    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }
}
