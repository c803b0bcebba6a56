/*
 * Reads and writes one IntervalsItem as a JSON object with the keys startTime and values. Each
 * value goes to an adapter that Moshi supplies once, in the constructor. fromJson starts from an
 * empty IntervalsItem, fills the setter that matches each name and skips any other name. toJson
 * writes both keys in a fixed order from the getters. The values entry goes to the Values adapter,
 * so one call here also parses or emits the whole nested Values object.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class IntervalsItemJsonAdapter extends JsonAdapter
{
    /**
     * The case numbers in fromJson are positions in this list: startTime is 0 and values is 1.
     */
    public static final Options OPTIONS = Options.of("startTime", "values");
    public final JsonAdapter<String> startTimeAdapter;
    public final JsonAdapter<Values> valuesAdapter;

    public IntervalsItemJsonAdapter(Moshi moshi) {
        this.startTimeAdapter = moshi.adapter(String.class, Collections.emptySet(), "startTime");
        this.valuesAdapter = moshi.adapter(Values.class, Collections.emptySet(), "values");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        IntervalsItem item = new IntervalsItem();

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                // -1 means the name matched no option, and selectName leaves that name unread, so
                // skipName and then skipValue drop the whole unknown entry.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    item.setStartTime(this.startTimeAdapter.fromJson(reader));
                    break;
                case 1:
                    item.setValues(this.valuesAdapter.fromJson(reader));
                    break;
            }
        }

        reader.endObject();
        return item;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        IntervalsItem item = (IntervalsItem) value;

        writer.beginObject();
        writer.name("startTime");
        String startTime = item.getStartTime();
        this.startTimeAdapter.toJson(writer, startTime);
        writer.name("values");
        this.valuesAdapter.toJson(writer, item.getValues());
        writer.endObject();
    }
}
