/*
 * Reads a JSON object into a Clouds and writes it back. Only "all" is recognised, and it is read
 * through the primitive int adapter. Every other key is skipped, and toJson writes exactly that
 * one key.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class CloudsJsonAdapter extends JsonAdapter {
    public static final Options OPTIONS = Options.of("all");
    public final JsonAdapter allAdapter;

    public CloudsJsonAdapter(Moshi moshi) {
        allAdapter = moshi.adapter(int.class, Collections.emptySet(), "all");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Clouds clouds = new Clouds();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // The int adapter's Integer result is unboxed into setAll. A JSON null here
                    // makes the int adapter throw, and a missing key leaves all at 0.
                    clouds.setAll((Integer) allAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        return clouds;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Clouds clouds = (Clouds) value;
        writer.beginObject();
        writer.name("all");
        Integer num = clouds.getAll();
        allAdapter.toJson(writer, num);
        writer.endObject();
    }
}
