package app.json;

import com.squareup.moshi.JsonReader;

/**
 * A model that fills itself from JSON. Implemented by the saved location (location.Location2),
 * which the callers create with newInstance() and then let read the reader.
 */
public interface JsonReadable {
    void readJson(JsonReader reader);
}
