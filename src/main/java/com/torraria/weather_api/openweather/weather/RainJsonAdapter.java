/*
 * Converts between a Rain and a JSON object with the keys 1h and 3h. It reads and writes both
 * through boxed Float adapters fetched from Moshi.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class RainJsonAdapter extends JsonAdapter {
    public static final Options OPTIONS = Options.of("1h", "3h");
    public final JsonAdapter oneHourAdapter;
    public final JsonAdapter threeHourAdapter;

    public RainJsonAdapter(Moshi supportDatabase) {
        this.oneHourAdapter = supportDatabase.adapter(Float.class, Collections.emptySet(), "1h");
        this.threeHourAdapter = supportDatabase.adapter(Float.class, Collections.emptySet(), "3h");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        Rain rain = new Rain();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(OPTIONS);
            // An unknown name comes back as -1 and unread, so it is skipped along with its value.
            // For example, {"1h":0.4,"24h":2} sets only oneHour, to 0.4f.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                rain.setOneHour((Float) this.oneHourAdapter.fromJson(jsonReader));
            } else if (selectName == 1) {
                rain.setThreeHour((Float) this.threeHourAdapter.fromJson(jsonReader));
            }
        }
        jsonReader.endObject();
        return rain;
    }

    /**
     * Writes both keys every time, 1h then 3h, whether or not they were set.
     */
    @Override
    public final void toJson(JsonWriter dbHolder, Object obj) throws IOException {
        Rain rain = (Rain) obj;
        dbHolder.beginObject();
        dbHolder.name("1h");
        this.oneHourAdapter.toJson(dbHolder, rain.getOneHour());
        dbHolder.name("3h");
        this.threeHourAdapter.toJson(dbHolder, rain.getThreeHour());
        dbHolder.endObject();
    }
}
