/*
 * Reads and writes the JSON object behind Properties. The "meta" object is delegated to Moshi's
 * adapter for Meta, and the "timeseries" array to a list adapter. That list adapter is requested
 * for the parameterized type List<TimeseriesItem>, so Moshi builds a collection adapter that runs
 * the TimeseriesItem adapter on every array element. Unknown keys are skipped, and toJson writes
 * "meta" before "timeseries".
 */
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
import java.io.IOException;

public final class PropertiesJsonAdapter extends JsonAdapter {

    public final JsonAdapter metaAdapter;
    public final JsonAdapter timeseriesAdapter;

    public static final Options options = Options.of("meta", "timeseries");

    public PropertiesJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.metaAdapter = moshi.adapter(Meta.class, emptySet, "meta");
        // newParameterizedType builds the generic type List<TimeseriesItem> at runtime, because a
        // class literal cannot carry the element type.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, TimeseriesItem.class), emptySet, "timeseries");
        this.timeseriesAdapter = adapter;

    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        Properties properties = new Properties();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    properties.setMeta((Meta) metaAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    // The array arrives as the List built by the collection adapter, with one
                    // TimeseriesItem per element, and an empty array gives an empty list.
                    properties.setTimeseries((List) timeseriesAdapter.fromJson(jsonReader));
                    break;

            }
        }
        jsonReader.endObject();

        return properties;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object o) throws IOException {

        Properties properties = (Properties) o;
        jsonWriter.beginObject();
        jsonWriter.name("meta");

        Meta meta = properties.getMeta();
        metaAdapter.toJson(jsonWriter, meta);


        jsonWriter.name("timeseries");

        List<TimeseriesItem> timeseries = properties.getTimeseries();
        timeseriesAdapter.toJson(jsonWriter, timeseries);

        jsonWriter.endObject();
    }
}
