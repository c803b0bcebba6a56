/*
 * Reads and writes the JSON object behind Meta. fromJson starts from an empty Meta and matches
 * each key against the two names in options. It passes the value to the adapter built for that
 * field, stores the result through the setter and skips keys it does not know. toJson writes both
 * keys in the same order every time, taking each value from its getter and passing it, null or
 * not, to its field adapter.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class MetaJsonAdapter extends JsonAdapter {

    public final JsonAdapter unitsAdapter;
    public final JsonAdapter updatedAtAdapter;

    /**
     * The case numbers in fromJson are positions in this list, so reordering the names means
     * renumbering the cases.
     */
    public static final Options options = Options.of("units", "updated_at");

    public MetaJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.unitsAdapter = moshi.adapter(Units.class, emptySet, "units");
        JsonAdapter adapter = moshi.adapter(String.class, emptySet, "updated_at");
        this.updatedAtAdapter = adapter;

    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        Meta meta = new Meta();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    meta.setUnits((Units) unitsAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    // The last occurrence of a repeated key wins, and absent keys leave their
                    // field null.
                    meta.setUpdatedAt((String) updatedAtAdapter.fromJson(jsonReader));
                    break;

            }
        }
        jsonReader.endObject();

        return meta;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object o) throws IOException {

        Meta meta = (Meta) o;
        jsonWriter.beginObject();
        jsonWriter.name("units");

        Units units = meta.getUnits();

        unitsAdapter.toJson(jsonWriter, units);
        jsonWriter.name("updated_at");

        String updatedAt = meta.getUpdatedAt();
        updatedAtAdapter.toJson(jsonWriter, updatedAt);

        jsonWriter.endObject();
    }
}
