package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

public final class ResponseJsonAdapter extends JsonAdapter {

    public final JsonAdapter geometryAdapter;
    public final JsonAdapter propertiesAdapter;
    public final JsonAdapter typeAdapter;

    /**
     * Cases follow this order: geometry 0, properties 1, type 2. It differs from the field order
     * in Response, so match keys by their position here.
     */
    public static final Options options = Options.c("geometry", "properties", "type");

    public ResponseJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.geometryAdapter = moshi.b(Geometry.class, emptySet, "geometry");
        this.propertiesAdapter = moshi.b(Properties.class, emptySet, "properties");
        JsonAdapter adapter = moshi.b(String.class, emptySet, "type");
        this.typeAdapter = adapter;

    }

    @Override
    public final Object a(JsonReader jsonReader) {
        jsonReader.b();

        Response response = new Response();

        // Any key order is accepted. Absent keys leave their fields null, and a repeated key keeps
        // its last value.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    response.setGeometry((Geometry) geometryAdapter.a(jsonReader));
                    break;
                case 1:
                    response.setProperties((Properties) propertiesAdapter.a(jsonReader));
                    break;
                case 2:
                    response.setType((String) typeAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return response;
    }

    @Override
    public final void d(JsonWriter jsonWriter, Object o) {

        // Throws ClassCastException for anything other than a Response. Every key name is always
        // written, and null values are passed on unchecked.
        Response response = (Response) o;
        jsonWriter.b();
        jsonWriter.g("geometry");

        Geometry geometry = response.getGeometry();

        geometryAdapter.d(jsonWriter, geometry);

        jsonWriter.g("properties");

        Properties properties = response.getProperties();
        propertiesAdapter.d(jsonWriter, properties);

        jsonWriter.g("type");

        String type = response.getType();

        typeAdapter.d(jsonWriter, type);
        jsonWriter.f();
    }
}
