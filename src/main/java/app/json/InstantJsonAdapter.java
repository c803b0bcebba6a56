/*
 * Maps LocalDateTime values to and from ISO-8601 instant strings, treating the local date-time as
 * UTC. Both directions pass JSON null through as null.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import java.io.IOException;

/**
 * Adapter for {@link LocalDateTime} values stored as UTC instants.
 */
public final class InstantJsonAdapter extends JsonAdapter<LocalDateTime> {
    /**
     * Initialise a new InstantJsonAdapter.
     */
    public InstantJsonAdapter() {
        super();
    }

    @Override
    public synchronized LocalDateTime fromJson(
            com.squareup.moshi.JsonReader reader) throws IOException {
        LocalDateTime result = null;
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
        } else {
            String text = reader.nextString();
            // ISO_INSTANT parsing yields an instant; ofInstant with the UTC offset turns it into
            // the wall-clock reading at UTC, so text ending in 10:15:30Z becomes local time
            // 10:15:30.
            LocalDateTime time = LocalDateTime.ofInstant(Instant.from(ISO_FORMATTER.parse(text)), ZoneOffset.UTC);
            result = time;
        }
        return result;
    }

    @Override
    public synchronized void toJson(com.squareup.moshi.JsonWriter writer, LocalDateTime value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // Reverses the read step by pinning the value to UTC; Instant.toString writes ISO-8601
        // with a Z suffix, which ISO_FORMATTER reads back.
        Instant time = value.toInstant(ZoneOffset.UTC);
        writer.value(time.toString());
    }

    /**
     * The ISO-8601 instant format used for reading.
     */
    public static final DateTimeFormatter ISO_FORMATTER = DateTimeFormatter.ISO_INSTANT;
}
