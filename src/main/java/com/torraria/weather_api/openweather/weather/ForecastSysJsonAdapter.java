/*
 * Reads and writes a ForecastSys as a JSON object whose only known key is pod. It uses a String
 * adapter fetched once from Moshi in the constructor.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class ForecastSysJsonAdapter extends JsonAdapter {
    public static final Options OPTIONS = Options.of("pod");
    public final JsonAdapter podAdapter;

    public ForecastSysJsonAdapter(Moshi supportDatabase) {
        this.podAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "pod");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        ForecastSys forecastSys = new ForecastSys();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(OPTIONS);
            // Every other name gets -1 and is skipped with its value. So {"pod":"p","x":[1,2]}
            // yields a ForecastSys with pod "p", and an object without pod leaves pod null.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                forecastSys.setPod((String) this.podAdapter.fromJson(jsonReader));
            }
        }
        jsonReader.endObject();
        return forecastSys;
    }

    /**
     * Always writes the pod key, even when pod is null; the String adapter and the writer decide
     * how that null appears.
     */
    @Override
    public final void toJson(JsonWriter dbHolder, Object obj) throws IOException {
        ForecastSys forecastSys = (ForecastSys) obj;
        dbHolder.beginObject();
        dbHolder.name("pod");
        this.podAdapter.toJson(dbHolder, forecastSys.getPod());
        dbHolder.endObject();
    }
}
