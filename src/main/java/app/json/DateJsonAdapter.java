/*
 * Converts Date values to and from JSON strings. Reading tries each entry of formats in order: a
 * US-locale parser always, plus a default-locale parser when the device locale is not US, so text
 * written under either locale can be read back. The first parser that succeeds wins; if none does,
 * a JsonDataException names the expected pattern. JSON null maps to a null Date in both
 * directions.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter for {@link Date} values.
 */
public final class DateJsonAdapter extends JsonAdapter<Date> {

    /**
     * The accepted input formats, tried in order.
     */
    public final ArrayList<SimpleDateFormat> formats;

    /**
     * Initialise a new DateJsonAdapter.
     */
    public DateJsonAdapter() {
        super();
        // With a US default locale the list holds one parser; under any other default locale it
        // holds two, US first.
        this.formats = new ArrayList<>();
        this.formats.add(new SimpleDateFormat(FORMAT, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            this.formats.add(new SimpleDateFormat(FORMAT));
        }
    }

    @Override
    public synchronized Date fromJson(com.squareup.moshi.JsonReader reader) throws IOException {
        Date result = null;

        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
        } else {
            // readDate consumes the string token itself, so the NULL branch must consume its token
            // separately to keep the reader aligned.
            result = readDate(reader);
        }
        return result;
    }

    @Override
    public synchronized void toJson(com.squareup.moshi.JsonWriter writer, Date value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // A fresh parser per call in the default locale means writing shares no SimpleDateFormat
        // state with the parsers used for reading.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
        writer.value(sdf.format(value));
    }

    /**
     * Reads a Date from the reader.
     *
     * @param reader The reader to read from.
     * @return The Date.
     */
    public final Date readDate(JsonReader reader) throws IOException {
        // parse string
        String sDate = reader.nextString();

        Object dateObj = null;

        // SimpleDateFormat keeps mutable state while parsing, and readDate is public and not
        // synchronized, so the lock on the list guards direct callers too.
        synchronized (this.formats) {
            for (SimpleDateFormat sdf : this.formats) {
                try {
                    // parse either returns a Date or throws; the break keeps the first successful
                    // parser's result.
                    dateObj = sdf.parse(sDate);
                    break;
                } catch (Throwable t) {
                    // try the next format
                }
            }
        }

        // dateObj stays null when every parser threw, so this check fails and the exception is
        // raised.
        if (dateObj instanceof Date) {
            return (Date) dateObj;
        } else {
            throw new JsonDataException(
                    "Invalid date format: " + sDate + "; expected: " + FORMAT);
        }
    }

    /**
     * The default date format.
     */
    private static final String FORMAT = "dd.MM.yyyy HH:mm:ss ZZZZZ";
}
