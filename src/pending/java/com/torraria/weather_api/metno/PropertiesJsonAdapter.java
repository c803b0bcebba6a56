package com.torraria.weather_api.metno;

import gf.b0_2;
import gf.m_2;
import gf.p_2;
import gf.s_2;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import ka.d_2;

import wc.j_2;

public final class PropertiesJsonAdapter extends m_2 {

    public final m_2 metaAdapter;
    public final m_2 timeseriesAdapter;

    /**
     * meta is case 0 and timeseries is case 1. Reordering these names means renumbering the cases.
     */
    public static final j_2 options = j_2.c("meta", "timeseries");

    public PropertiesJsonAdapter(b0_2 moshi) {
        Set emptySet = Collections.emptySet();
        this.metaAdapter = moshi.b(Meta.class, emptySet, "meta");
        m_2 adapter = moshi.b(d_2.l0(List.class, TimeseriesItem.class), emptySet, "timeseries");
        this.timeseriesAdapter = adapter;

    }

    @Override
    public final Object a(p_2 jsonReader) {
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
    public final void d(s_2 jsonWriter, Object o) {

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
