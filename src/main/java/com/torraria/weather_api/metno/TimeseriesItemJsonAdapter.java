/*
 * Maps each JSON object in the timeseries array to a TimeseriesItem and back, and
 * PropertiesJsonAdapter's list adapter reaches it once per array element. The "data" value goes to
 * Moshi's adapter for Data and "time" goes to the String adapter. Reading ignores unknown keys and
 * accepts the two known keys in any order. Writing puts "data" before "time".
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

public final class TimeseriesItemJsonAdapter extends JsonAdapter {

    public final JsonAdapter dataAdapter;
    public final JsonAdapter timeAdapter;

    /**
     * Here "data" is index 0 and "time" is index 1, the opposite of the field order in
     * TimeseriesItem, and the case labels follow this list.
     */
    public static final Options options = Options.of("data", "time");

    public TimeseriesItemJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.dataAdapter = moshi.adapter(Data.class, emptySet, "data");
        JsonAdapter adapter = moshi.adapter(String.class, emptySet, "time");
        this.timeAdapter = adapter;

    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        TimeseriesItem timeseriesItem = new TimeseriesItem();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    timeseriesItem.setData((Data) dataAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    // The time string is stored exactly as read, without being parsed into a date
                    // type.
                    timeseriesItem.setTime((String) timeAdapter.fromJson(jsonReader));
                    break;

            }
        }
        jsonReader.endObject();

        return timeseriesItem;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object o) throws IOException {

        TimeseriesItem timeseriesItem = (TimeseriesItem) o;
        jsonWriter.beginObject();
        jsonWriter.name("data");

        Data data = timeseriesItem.getData();
        dataAdapter.toJson(jsonWriter, data);

        jsonWriter.name("time");

        String time = timeseriesItem.getTime();

        timeAdapter.toJson(jsonWriter, time);
        jsonWriter.endObject();
    }
}
