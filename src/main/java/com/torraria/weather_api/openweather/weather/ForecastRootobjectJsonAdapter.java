/*
 * Converts between a ForecastRootobject and a JSON object with the keys city and list. The
 * constructor fetches a City adapter and a List<ListItem> adapter from Moshi. fromJson sends each
 * known key to its adapter and setter, and toJson writes both keys every time, city first.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class ForecastRootobjectJsonAdapter extends JsonAdapter {
    public static final Options OPTIONS = Options.of("city", "list");
    public final JsonAdapter cityAdapter;
    public final JsonAdapter listAdapter;

    public ForecastRootobjectJsonAdapter(Moshi supportDatabase) {
        this.cityAdapter = supportDatabase.adapter(City.class, Collections.emptySet(), "city");
        // The parameterized type makes Moshi read the list array element by element through the
        // ListItem adapter, so each element becomes a ListItem.
        this.listAdapter = supportDatabase.adapter(Types.newParameterizedType(List.class, ListItem.class), Collections.emptySet(), "list");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        ForecastRootobject forecastRootobject = new ForecastRootobject();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(OPTIONS);
            // A name outside OPTIONS returns -1 without being consumed, which is why skipName
            // comes before skipValue. A key repeated in the input is read again and overwrites the
            // earlier value.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                forecastRootobject.setCity((City) this.cityAdapter.fromJson(jsonReader));
            } else if (selectName == 1) {
                forecastRootobject.setList((List) this.listAdapter.fromJson(jsonReader));
            }
        }
        jsonReader.endObject();
        return forecastRootobject;
    }

    @Override
    public final void toJson(JsonWriter dbHolder, Object obj) throws IOException {
        ForecastRootobject forecastRootobject = (ForecastRootobject) obj;
        dbHolder.beginObject();
        dbHolder.name("city");
        this.cityAdapter.toJson(dbHolder, forecastRootobject.getCity());
        dbHolder.name("list");
        this.listAdapter.toJson(dbHolder, forecastRootobject.getList());
        dbHolder.endObject();
    }
}
