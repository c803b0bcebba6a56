/*
 * Reads and writes Details1 as a one-key JSON object: fromJson sets probability_of_precipitation
 * when present and skips every other key, and toJson always writes that one key, passing the
 * stored Float, even null, to the Float adapter.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class Details1JsonAdapter extends JsonAdapter {

    /**
     * Single-entry table, so selectName yields 0 for the known key and -1 for any other.
     */
    public static final Options options = Options.of("probability_of_precipitation");

    public final JsonAdapter probabilityOfPrecipitationAdapter;

    public Details1JsonAdapter(Moshi moshi) {
        probabilityOfPrecipitationAdapter = moshi.adapter(Float.class, Collections.emptySet(), "probability_of_precipitation");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Details1 details1 = new Details1();
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index == 0) {
                    details1.setProbabilityOfPrecipitation((Float) probabilityOfPrecipitationAdapter.fromJson(reader));
                }
            } else {
                // Both the unmatched name and its value must be consumed, or the next loop pass
                // would read the value as a name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return details1;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Details1 details1 = (Details1) value;
        writer.beginObject();
        writer.name("probability_of_precipitation");
        probabilityOfPrecipitationAdapter.toJson(writer, details1.getProbabilityOfPrecipitation());
        writer.endObject();
    }

}
