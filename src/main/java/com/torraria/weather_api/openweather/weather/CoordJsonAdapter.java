/*
 * Converts a JSON object with lat and lon into a Coord and back, skipping any other key. Both
 * values pass through Moshi's primitive float adapter, so reading narrows the JSON number to float
 * precision before it is stored.
 */
package com.torraria.weather_api.openweather.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class CoordJsonAdapter extends JsonAdapter {
    public static final Options OPTIONS = Options.of("lat", "lon");
    public final JsonAdapter latAdapter;
    public final JsonAdapter lonAdapter;

    public CoordJsonAdapter(Moshi moshi) {
        // Float.TYPE is the same Class object as float.class, so these are primitive float
        // adapters, and they reject a JSON null.
        latAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "lat");
        lonAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "lon");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Coord coord = new Coord();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // The Float result is unboxed into setLat, so "lat": 51.5 is stored as 51.5f.
                    // A key missing from the input leaves the field at 0.0.
                    coord.setLat((Float) latAdapter.fromJson(reader));
                    break;
                case 1:
                    coord.setLon((Float) lonAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        return coord;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Coord coord = (Coord) value;
        writer.beginObject();
        writer.name("lat");
        Float lat = coord.getLat();
        latAdapter.toJson(writer, lat);
        writer.name("lon");
        Float lon = coord.getLon();
        lonAdapter.toJson(writer, lon);
        writer.endObject();
    }
}
