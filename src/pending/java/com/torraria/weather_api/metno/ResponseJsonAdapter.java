package com.torraria.weather_api.metno;

import gf.b0_2;
import gf.m_2;
import gf.p_2;
import gf.s_2;

import java.util.Collections;
import java.util.Set;

import wc.j_2;

public final class ResponseJsonAdapter extends m_2 {

    public final m_2 geometryAdapter;
    public final m_2 propertiesAdapter;
    public final m_2 typeAdapter;

    /**
     * Cases follow this order: geometry 0, properties 1, type 2. It differs from the field order
     * in Response, so match keys by their position here.
     */
    public static final j_2 options = j_2.c("geometry", "properties", "type");

    public ResponseJsonAdapter(b0_2 moshi) {
        Set emptySet = Collections.emptySet();
        this.geometryAdapter = moshi.b(Geometry.class, emptySet, "geometry");
        this.propertiesAdapter = moshi.b(Properties.class, emptySet, "properties");
        m_2 adapter = moshi.b(String.class, emptySet, "type");
        this.typeAdapter = adapter;

    }

    @Override
    public final Object a(p_2 jsonReader) {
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
    public final void d(s_2 jsonWriter, Object o) {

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
