/*
 * Reads and writes ZonedDateTime values as strings, using one static formatter from
 * DateFormatter.createFormatter for both parsing and formatting. JSON null maps to null both ways.
 */
package app.json;

import app.analytics.DateFormatter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.io.IOException;

/**
 * Adapter for {@link ZonedDateTime} values.
 */
public final class ZonedDateTimeJsonAdapter extends JsonAdapter<ZonedDateTime> {
    /** Initialise a new ZonedDateTimeJsonAdapter. */
    public ZonedDateTimeJsonAdapter() { super(); }

    @Override public synchronized ZonedDateTime fromJson(com.squareup.moshi.JsonReader reader) throws IOException {
        ZonedDateTime result = null;

        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
        } else {
            String text = reader.nextString();

            // ZonedDateTime.parse throws DateTimeParseException when the text does not match the
            // formatter; nothing here catches it, so it reaches the Moshi caller.
            result = ZonedDateTime.parse(text, formatter);
        }
        return result;
    }

    @Override public synchronized void toJson(
            com.squareup.moshi.JsonWriter writer, ZonedDateTime value
    ) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.value(formatter.format(value));
    }

    /** The format used for reading and writing. */
    public static final DateTimeFormatter formatter = DateFormatter.createFormatter();
}
