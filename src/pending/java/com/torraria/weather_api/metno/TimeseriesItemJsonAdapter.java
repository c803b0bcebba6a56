package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

public final class TimeseriesItemJsonAdapter extends JsonAdapter {

    public final JsonAdapter dataAdapter;
    public final JsonAdapter timeAdapter;

    /**
     * The order here gives the case numbers, data 0 and time 1. This is the reverse of the field
     * order in TimeseriesItem.
     */
    public static final Options options = Options.c("data", "time");

    public TimeseriesItemJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.dataAdapter = moshi.b(Data.class, emptySet, "data");
        JsonAdapter adapter = moshi.b(String.class, emptySet, "time");
        this.timeAdapter = adapter;

    }

    @Override
    public final Object a(JsonReader jsonReader) {
        jsonReader.b();

        TimeseriesItem timeseriesItem = new TimeseriesItem();

        // Keys may come in any order. Absent ones leave the field null, and a repeated key keeps
        // its last value.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    timeseriesItem.setData((Data) dataAdapter.a(jsonReader));
                    break;
                case 1:
                    timeseriesItem.setTime((String) timeAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return timeseriesItem;
    }

    @Override
    public final void d(JsonWriter jsonWriter, Object o) {

        // Throws ClassCastException for anything that is not a TimeseriesItem. data is always
        // written before time, with null values passed on unchecked.
        TimeseriesItem timeseriesItem = (TimeseriesItem) o;
        jsonWriter.b();
        jsonWriter.g("data");

        Data data = timeseriesItem.getData();
        dataAdapter.d(jsonWriter, data);

        jsonWriter.g("time");

        String time = timeseriesItem.getTime();

        timeAdapter.d(jsonWriter, time);
        jsonWriter.f();
    }
}
