package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

public final class MetaJsonAdapter extends JsonAdapter {

    public final JsonAdapter unitsAdapter;
    public final JsonAdapter updatedAtAdapter;

    /**
     * The position in this list is the case number in the read loop: units is 0, updated_at is 1.
     * Reordering the names means renumbering the cases.
     */
    public static final Options options = Options.c("units", "updated_at");

    public MetaJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.unitsAdapter = moshi.b(Units.class, emptySet, "units");
        JsonAdapter adapter = moshi.b(String.class, emptySet, "updated_at");
        this.updatedAtAdapter = adapter;

    }

    @Override
    public final Object a(JsonReader jsonReader) {
        jsonReader.b();

        Meta meta = new Meta();

        // Keys may arrive in any order. Absent ones leave their field null, and a repeated key
        // keeps the last value.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    meta.setUnits((Units) unitsAdapter.a(jsonReader));
                    break;
                case 1:
                    meta.setUpdatedAt((String) updatedAtAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return meta;
    }

    @Override
    public final void d(JsonWriter jsonWriter, Object o) {

        // Throws ClassCastException if o is not a Meta.
        Meta meta = (Meta) o;
        jsonWriter.b();
        jsonWriter.g("units");

        Units units = meta.getUnits();

        unitsAdapter.d(jsonWriter, units);
        jsonWriter.g("updated_at");

        String updatedAt = meta.getUpdatedAt();
        updatedAtAdapter.d(jsonWriter, updatedAt);

        jsonWriter.f();
    }
}
