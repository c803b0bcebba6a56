package location;

import app.analytics.CrashReportHandler;
import app.json.JsonReadable;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.torraria.shared_resources.weatherdata.model.LocationType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Objects;

/**
 * A saved location: one row of the Room table `locations` (query, name, latitude, longitude,
 * tz_long, locationType, source, locsource). The query is the row key. It also reads and writes
 * itself as JSON, the form kept in the "data" intent extra and in the preferences.
 */
public class Location2 extends CrashReportHandler implements JsonReadable {
    public String query;
    public String name;
    public double latitude;
    public double longitude;
    /** Time zone id, e.g. "Europe/London" (column tz_long). */
    public String timeZoneId;
    public LocationType locationType = LocationType.SEARCH;
    /** Weather provider id. */
    public String source;
    /** Location provider id. */
    public String locSource;

    public Location2() {
    }

    /** A location is usable once it has a key and a name. */
    public boolean isValid() {
        return query != null && !query.isBlank() && name != null && !name.isBlank();
    }

    /** The location's time zone, or UTC when it has none or an unknown one. */
    public ZoneId zone() {
        if (timeZoneId != null && !timeZoneId.isBlank()) {
            try {
                return ZoneId.of(timeZoneId);
            } catch (DateTimeException e) {
                // falls back to UTC
            }
        }
        return ZoneOffset.UTC;
    }

    /** The current UTC offset of the location's time zone. */
    public ZoneOffset zoneOffset() {
        return zone().getRules().getOffset(Instant.now());
    }

    /** Writes the location as one JSON object; an I/O failure is thrown unchecked. */
    public void writeJson(JsonWriter writer) {
        try {
            writer.beginObject();
            writer.name("query").value(query);
            writer.name("name").value(name);
            writer.name("latitude").value(latitude);
            writer.name("longitude").value(longitude);
            writer.name("tz_long").value(timeZoneId);
            writer.name("locationType").value(locationType != null ? (Number) locationType.value : null);
            writer.name("source").value(source);
            writer.name("locsource").value(locSource);
            writer.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Fills the fields from one JSON object as writeJson writes it. Unknown names are skipped and
     * null values leave the field as it is; an I/O failure is thrown unchecked.
     */
    @Override
    public void readJson(JsonReader reader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (key) {
                    case "query" -> query = reader.nextString();
                    case "name" -> name = reader.nextString();
                    case "latitude" -> latitude = reader.nextDouble();
                    case "longitude" -> longitude = reader.nextDouble();
                    case "tz_long" -> timeZoneId = reader.nextString();
                    case "locationType" -> locationType = LocationType.fromInt(reader.nextInt());
                    case "source" -> source = reader.nextString();
                    case "locsource" -> locSource = reader.nextString();
                    default -> reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void handleReport(JsonReader report) {
        readJson(report);
    }

    @Override
    public void handleSession(JsonWriter session) {
        writeJson(session);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location2 other)) {
            return false;
        }
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0
                && Objects.equals(query, other.query)
                && Objects.equals(name, other.name)
                && Objects.equals(timeZoneId, other.timeZoneId)
                && locationType == other.locationType
                && Objects.equals(source, other.source)
                && Objects.equals(locSource, other.locSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(query, name, latitude, longitude, timeZoneId, locationType, source, locSource);
    }

    @Override
    public String toString() {
        return "Location2(query=" + query + ", name=" + name + ", latitude=" + latitude
                + ", longitude=" + longitude + ", timeZoneId=" + timeZoneId + ", locationType="
                + locationType + ", source=" + source + ", locSource=" + locSource + ")";
    }

    /** The location's key (its query), as the widget settings name it. */
    public String getId() {
        return query;
    }
}
