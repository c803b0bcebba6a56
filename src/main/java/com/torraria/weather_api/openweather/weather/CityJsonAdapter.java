/*
 * Converts a JSON object into a City and back. The nested coord value goes through Moshi's adapter
 * for Coord, the text keys through string adapters, and id through the primitive int adapter.
 * fromJson fills a new City from the keys it recognises. toJson writes all four keys in OPTIONS
 * order.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class CityJsonAdapter extends JsonAdapter {
    public static final Options OPTIONS = Options.of("coord", "country", "id", "name");
    public final JsonAdapter coordAdapter;
    public final JsonAdapter countryAdapter;
    public final JsonAdapter idAdapter;
    public final JsonAdapter nameAdapter;

    public CityJsonAdapter(Moshi moshi) {
        coordAdapter = moshi.adapter(Coord.class, Collections.emptySet(), "coord");
        countryAdapter = moshi.adapter(String.class, Collections.emptySet(), "country");
        // Asking for int.class rather than Integer.class gets the primitive int adapter, which
        // rejects a JSON null. Its result still comes back boxed as an Integer, hence the cast in
        // fromJson.
        idAdapter = moshi.adapter(int.class, Collections.emptySet(), "id");
        nameAdapter = moshi.adapter(String.class, Collections.emptySet(), "name");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        City city = new City();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    city.setCoord((Coord) coordAdapter.fromJson(reader));
                    break;
                case 1:
                    city.setCountry((String) countryAdapter.fromJson(reader));
                    break;
                case 2:
                    // The Integer is unboxed into setId, so "id": 42 arrives as Integer 42 and
                    // stores 42. A key absent from the input leaves id at 0.
                    city.setId((Integer) idAdapter.fromJson(reader));
                    break;
                case 3:
                    city.setName((String) nameAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        return city;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        City city = (City) value;
        writer.beginObject();
        writer.name("coord");
        Coord coord = city.getCoord();
        coordAdapter.toJson(writer, coord);
        writer.name("country");
        countryAdapter.toJson(writer, city.getCountry());
        writer.name("id");
        // The int from the getter is boxed so it can pass through the raw adapter's Object
        // parameter.
        Integer num = city.getId();
        idAdapter.toJson(writer, num);
        writer.name("name");
        nameAdapter.toJson(writer, city.getName());
        writer.endObject();
    }
}
