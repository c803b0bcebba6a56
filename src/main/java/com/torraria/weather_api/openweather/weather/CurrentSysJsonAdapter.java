/*
 * Maps a JSON object with the keys country, sunrise and sunset to a CurrentSys and back. The
 * constructor gets a String adapter and two boxed Long adapters from Moshi. fromJson matches each
 * name against OPTIONS and calls the matching setter. toJson always writes the three keys in the
 * same order.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class CurrentSysJsonAdapter extends JsonAdapter {
    /**
     * Indexes 0, 1 and 2 here are the values tested in fromJson's if chain, so reordering these
     * names means changing those tests too.
     */
    public static final Options OPTIONS = Options.of("country", "sunrise", "sunset");
    public final JsonAdapter countryAdapter;
    public final JsonAdapter sunriseAdapter;
    public final JsonAdapter sunsetAdapter;

    public CurrentSysJsonAdapter(Moshi supportDatabase) {
        this.countryAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "country");
        // Long.class rather than Long.TYPE, so a JSON null for sunrise or sunset is accepted and
        // stored as null instead of failing.
        this.sunriseAdapter = supportDatabase.adapter(Long.class, Collections.emptySet(), "sunrise");
        this.sunsetAdapter = supportDatabase.adapter(Long.class, Collections.emptySet(), "sunset");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        CurrentSys currentSys = new CurrentSys();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(OPTIONS);
            // An unknown name is left unread by selectName, so it is skipped together with its
            // value. For example, {"country":"A","id":3} sets country and drops id.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                currentSys.setCountry((String) this.countryAdapter.fromJson(jsonReader));
            } else if (selectName == 1) {
                currentSys.setSunrise((Long) this.sunriseAdapter.fromJson(jsonReader));
            } else if (selectName == 2) {
                currentSys.setSunset((Long) this.sunsetAdapter.fromJson(jsonReader));
            }
        }
        jsonReader.endObject();
        return currentSys;
    }

    @Override
    public final void toJson(JsonWriter dbHolder, Object obj) throws IOException {
        CurrentSys currentSys = (CurrentSys) obj;
        dbHolder.beginObject();
        dbHolder.name("country");
        this.countryAdapter.toJson(dbHolder, currentSys.getCountry());
        dbHolder.name("sunrise");
        this.sunriseAdapter.toJson(dbHolder, currentSys.getSunrise());
        dbHolder.name("sunset");
        this.sunsetAdapter.toJson(dbHolder, currentSys.getSunset());
        dbHolder.endObject();
    }
}
