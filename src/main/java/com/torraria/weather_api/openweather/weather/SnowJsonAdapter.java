/*
 * Converts between Snow and a JSON object whose "1h" and "3h" keys each hold a Float. fromJson
 * fills a new Snow through its setters, one key at a time. toJson reads the values back through
 * the getters. Both Float adapters come from the Moshi instance given to the constructor and are
 * reused for every call.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

/**
 * Because this class extends the raw JsonAdapter, fromJson returns Object, and callers cast the
 * result to Snow.
 */
public final class SnowJsonAdapter extends JsonAdapter {
    /**
     * "1h" is index 0 and "3h" is index 1 in the selectName branches below.
     */
    public static final Options OPTIONS = Options.of("1h", "3h");
    public final JsonAdapter oneHourAdapter;
    public final JsonAdapter threeHourAdapter;

    public SnowJsonAdapter(Moshi supportDatabase) {
        // The boxed Float.class lets each adapter return null for a JSON null.
        this.oneHourAdapter = supportDatabase.adapter(Float.class, Collections.emptySet(), "1h");
        this.threeHourAdapter = supportDatabase.adapter(Float.class, Collections.emptySet(), "3h");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        Snow snow = new Snow();
        // A JSON null or array in place of the object fails here rather than yielding an empty
        // Snow.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(OPTIONS);
            // Unknown names are skipped with their values so the loop continues.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                snow.setOneHour((Float) this.oneHourAdapter.fromJson(jsonReader));
            } else if (selectName == 1) {
                // For {"3h": 0.4}, only this branch runs, so setOneHour is never called.
                snow.setThreeHour((Float) this.threeHourAdapter.fromJson(jsonReader));
            }
        }
        jsonReader.endObject();
        return snow;
    }

    @Override
    public final void toJson(JsonWriter dbHolder, Object obj) throws IOException {
        // Throws ClassCastException for anything but a Snow. Both names are written even when
        // null.
        Snow snow = (Snow) obj;
        dbHolder.beginObject();
        dbHolder.name("1h");
        this.oneHourAdapter.toJson(dbHolder, snow.getOneHour());
        dbHolder.name("3h");
        this.threeHourAdapter.toJson(dbHolder, snow.getThreeHour());
        dbHolder.endObject();
    }
}
