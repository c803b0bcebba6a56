/*
 * Converts between a Main and a JSON object with eight known numeric keys. The constructor fetches
 * boxed Float adapters for the three nullable values and primitive Float and Integer adapters for
 * the rest. fromJson matches each name against OPTIONS and hands the value to the matching setter.
 * toJson writes all eight keys in alphabetical order.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class MainJsonAdapter extends JsonAdapter {
    /**
     * Alphabetical order fixes the case numbers in fromJson: "feels_like" is 0, "humidity" is 2,
     * "temp" is 5 and "temp_min" is 7. A new name placed before others shifts their cases.
     */
    public static final Options OPTIONS = Options.of("feels_like", "grnd_level", "humidity", "pressure", "sea_level", "temp", "temp_max", "temp_min");
    public final JsonAdapter feelsLikeAdapter;
    public final JsonAdapter grndLevelAdapter;
    public final JsonAdapter humidityAdapter;
    public final JsonAdapter pressureAdapter;
    public final JsonAdapter seaLevelAdapter;
    public final JsonAdapter tempAdapter;
    public final JsonAdapter tempMaxAdapter;
    public final JsonAdapter tempMinAdapter;

    public MainJsonAdapter(Moshi supportDatabase) {
        // Float.class adapters accept a JSON null and return null, which setFeelsLike,
        // setGrndLevel and setSeaLevel store as is.
        this.feelsLikeAdapter = supportDatabase.adapter(Float.class, Collections.emptySet(), "feels_like");
        this.grndLevelAdapter = supportDatabase.adapter(Float.class, Collections.emptySet(), "grnd_level");
        // The Integer.TYPE and Float.TYPE adapters throw on a JSON null. That keeps the unboxing
        // in setHumidity, setPressure, setTemp, setTempMax and setTempMin from meeting a null.
        this.humidityAdapter = supportDatabase.adapter(Integer.TYPE, Collections.emptySet(), "humidity");
        this.pressureAdapter = supportDatabase.adapter(Float.TYPE, Collections.emptySet(), "pressure");
        this.seaLevelAdapter = supportDatabase.adapter(Float.class, Collections.emptySet(), "sea_level");
        this.tempAdapter = supportDatabase.adapter(Float.TYPE, Collections.emptySet(), "temp");
        this.tempMaxAdapter = supportDatabase.adapter(Float.TYPE, Collections.emptySet(), "temp_max");
        this.tempMinAdapter = supportDatabase.adapter(Float.TYPE, Collections.emptySet(), "temp_min");
    }

    /**
     * Example: {"temp":21.5,"humidity":40,"unit":"x"} runs setTemp(21.5f) through case 5 and
     * setHumidity(40) through case 2, and skips unit. Keys that are not present keep Main's
     * defaults of 0 or null.
     */
    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        Main main = new Main();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(OPTIONS)) {
                // selectName does not consume an unknown name, so skipName is needed before
                // skipValue.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    main.setFeelsLike((Float) this.feelsLikeAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    main.setGrndLevel((Float) this.grndLevelAdapter.fromJson(jsonReader));
                    break;
                case 2:
                    main.setHumidity((Integer) this.humidityAdapter.fromJson(jsonReader));
                    break;
                case 3:
                    main.setPressure((Float) this.pressureAdapter.fromJson(jsonReader));
                    break;
                case 4:
                    main.setSeaLevel((Float) this.seaLevelAdapter.fromJson(jsonReader));
                    break;
                case 5:
                    main.setTemp((Float) this.tempAdapter.fromJson(jsonReader));
                    break;
                case 6:
                    main.setTempMax((Float) this.tempMaxAdapter.fromJson(jsonReader));
                    break;
                case 7:
                    main.setTempMin((Float) this.tempMinAdapter.fromJson(jsonReader));
                    break;
            }
        }
        jsonReader.endObject();
        return main;
    }

    /**
     * Writes every key on each call. The primitive getters are boxed for their adapters, so the
     * five primitive values always appear as numbers, and as 0 when never set.
     */
    @Override
    public final void toJson(JsonWriter dbHolder, Object obj) throws IOException {
        Main main = (Main) obj;
        dbHolder.beginObject();
        dbHolder.name("feels_like");
        this.feelsLikeAdapter.toJson(dbHolder, main.getFeelsLike());
        dbHolder.name("grnd_level");
        this.grndLevelAdapter.toJson(dbHolder, main.getGrndLevel());
        dbHolder.name("humidity");
        this.humidityAdapter.toJson(dbHolder, main.getHumidity());
        dbHolder.name("pressure");
        this.pressureAdapter.toJson(dbHolder, main.getPressure());
        dbHolder.name("sea_level");
        this.seaLevelAdapter.toJson(dbHolder, main.getSeaLevel());
        dbHolder.name("temp");
        this.tempAdapter.toJson(dbHolder, main.getTemp());
        dbHolder.name("temp_max");
        this.tempMaxAdapter.toJson(dbHolder, main.getTempMax());
        dbHolder.name("temp_min");
        this.tempMinAdapter.toJson(dbHolder, main.getTempMin());
        dbHolder.endObject();
    }
}
