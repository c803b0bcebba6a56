/*
 * Adapter for Response that reads the outer JSON object and passes the "geometry", "properties"
 * and "type" values to three field adapters. Through the Properties adapter, the nested data
 * reaches the Meta, timeseries and Units adapters. fromJson builds a fresh Response on each call
 * and keeps nothing between calls except the adapters resolved in the constructor. toJson writes
 * the three keys in a fixed order.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class ResponseJsonAdapter extends JsonAdapter {

    public final JsonAdapter geometryAdapter;
    public final JsonAdapter propertiesAdapter;
    public final JsonAdapter typeAdapter;

    /**
     * The name order sets the case numbers in fromJson: "geometry" is 0, "properties" 1 and "type"
     * 2, while the order of keys in the JSON itself does not matter.
     */
    public static final Options options = Options.of("geometry", "properties", "type");

    public ResponseJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.geometryAdapter = moshi.adapter(Geometry.class, emptySet, "geometry");
        // The Properties adapter is PropertiesJsonAdapter, whose constructor requests the Meta and
        // List<TimeseriesItem> adapters in turn. As a result, lookups for the whole nested tree
        // happen when this adapter is built, not on the first read.
        this.propertiesAdapter = moshi.adapter(Properties.class, emptySet, "properties");
        JsonAdapter adapter = moshi.adapter(String.class, emptySet, "type");
        this.typeAdapter = adapter;

    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        Response response = new Response();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    response.setGeometry((Geometry) geometryAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    response.setProperties((Properties) propertiesAdapter.fromJson(jsonReader));
                    break;
                case 2:
                    response.setType((String) typeAdapter.fromJson(jsonReader));
                    break;

            }
        }
        jsonReader.endObject();

        return response;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object o) throws IOException {

        Response response = (Response) o;
        jsonWriter.beginObject();
        jsonWriter.name("geometry");

        Geometry geometry = response.getGeometry();

        geometryAdapter.toJson(jsonWriter, geometry);

        jsonWriter.name("properties");

        Properties properties = response.getProperties();
        propertiesAdapter.toJson(jsonWriter, properties);

        jsonWriter.name("type");

        String type = response.getType();

        typeAdapter.toJson(jsonWriter, type);
        jsonWriter.endObject();
    }
}
