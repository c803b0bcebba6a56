/*
 * Reads and writes Geometry as a JSON object with coordinates and type. The constructor gets a
 * List<Float> adapter and a String adapter from Moshi. fromJson routes each key by its Options
 * index to the matching setter and skips any other key, and toJson writes coordinates, then type.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class GeometryJsonAdapter extends JsonAdapter {

    public static final Options options = Options.of("coordinates", "type");

    public final JsonAdapter coordinatesAdapter;
    public final JsonAdapter typeAdapter;

    public GeometryJsonAdapter(Moshi moshi) {
        // Types.newParameterizedType builds the List<Float> type at runtime, so each array element
        // is decoded as a Float rather than as Moshi's default Double for untyped numbers.
        coordinatesAdapter = moshi.adapter(
                Types.newParameterizedType(List.class, Float.class),
                Collections.emptySet(),
                "coordinates"
        );
        typeAdapter = moshi.adapter(String.class, Collections.emptySet(), "type");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Geometry geometry = new Geometry();
        reader.beginObject();
        while (reader.hasNext()) {
            // Index 0 is coordinates and 1 is type, matching the Options order; for example the
            // key type gives 1 and calls setType.
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        geometry.setType((String) typeAdapter.fromJson(reader));
                    }
                } else {
                    geometry.setCoordinates((List) coordinatesAdapter.fromJson(reader));
                }
            } else {
                // Unknown keys are dropped, name first, then value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return geometry;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Geometry geometry = (Geometry) value;
        writer.beginObject();
        writer.name("coordinates");
        List coordinates = geometry.getCoordinates();
        coordinatesAdapter.toJson(writer, coordinates);
        writer.name("type");
        String type = geometry.getType();
        typeAdapter.toJson(writer, type);
        writer.endObject();
    }

}
