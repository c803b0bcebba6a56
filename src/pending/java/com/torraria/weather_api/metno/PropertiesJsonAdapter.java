package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;

public final class PropertiesJsonAdapter extends JsonAdapter {

    public final JsonAdapter metaAdapter;
    public final JsonAdapter timeseriesAdapter;

    /**
     * meta is case 0 and timeseries is case 1. Reordering these names means renumbering the cases.
     */
    public static final Options options = Options.c("meta", "timeseries");

    public PropertiesJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.metaAdapter = moshi.b(Meta.class, emptySet, "meta");
        JsonAdapter adapter = moshi.b(Types.l0(List.class, TimeseriesItem.class), emptySet, "timeseries");
        this.timeseriesAdapter = adapter;

    }

    @Override
    public final Object a(JsonReader jsonReader) {
        jsonReader.b();

        Properties properties = new Properties();

        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    properties.setMeta((Meta) metaAdapter.a(jsonReader));
                    break;
                case 1:
                    // The raw List cast checks only the container, not the element types. An
                    // absent key leaves timeseries null.
                    properties.setTimeseries((List) timeseriesAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return properties;
    }

    @Override
    public final void d(JsonWriter jsonWriter, Object o) {

        // Throws ClassCastException if o is not a Properties. Both keys are always written, and
        // null values are passed to their adapters unchanged.
        Properties properties = (Properties) o;
        jsonWriter.b();
        jsonWriter.g("meta");

        Meta meta = properties.getMeta();
        metaAdapter.d(jsonWriter, meta);


        jsonWriter.g("timeseries");

        List<TimeseriesItem> timeseries = properties.getTimeseries();
        timeseriesAdapter.d(jsonWriter, timeseries);

        jsonWriter.f();
    }
}
