/*
 * Converts a JSON object into a Time and back. layoutKey goes through a string adapter, and the
 * three array keys go through adapters fetched for a List of String type. fromJson routes each
 * recognised key to its setter and skips the rest. toJson writes the four keys in OPTIONS order.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import util.BindingUtils;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class TimeJsonAdapter extends JsonAdapter {
    public static final Options OPTIONS = Options.of("layoutKey", "startPeriodName", "startValidTime", "tempLabel");
    public final JsonAdapter layoutKeyAdapter;
    public final JsonAdapter startPeriodNameAdapter;
    public final JsonAdapter startValidTimeAdapter;
    public final JsonAdapter tempLabelAdapter;

    /**
     * All three list adapters are requested with the same type, built by
     * BindingUtils.newParameterizedType from List and String. Changing one field's element type
     * means changing its request here and its declaration in Time together.
     */
    public TimeJsonAdapter(Moshi moshi) {
        layoutKeyAdapter = moshi.adapter(String.class, Collections.emptySet(), "layoutKey");
        startPeriodNameAdapter = moshi.adapter(BindingUtils.newParameterizedType(List.class, String.class), Collections.emptySet(), "startPeriodName");
        startValidTimeAdapter = moshi.adapter(BindingUtils.newParameterizedType(List.class, String.class), Collections.emptySet(), "startValidTime");
        tempLabelAdapter = moshi.adapter(BindingUtils.newParameterizedType(List.class, String.class), Collections.emptySet(), "tempLabel");
    }

    /**
     * Each array value is read whole by its list adapter before the loop moves to the next key.
     * The raw List result goes straight to the setter, and this method makes no copy. Keys missing
     * from the input leave their fields null.
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Time time = new Time();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    time.setLayoutKey((String) layoutKeyAdapter.fromJson(reader));
                    break;
                case 1:
                    time.setStartPeriodName((List) startPeriodNameAdapter.fromJson(reader));
                    break;
                case 2:
                    time.setStartValidTime((List) startValidTimeAdapter.fromJson(reader));
                    break;
                case 3:
                    time.setTempLabel((List) tempLabelAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        return time;
    }

    /**
     * value must be a non-null Time. Each list is passed to its adapter exactly as the getter
     * returns it, null included.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Time time = (Time) value;
        writer.beginObject();
        writer.name("layoutKey");
        String str = time.getLayoutKey();
        layoutKeyAdapter.toJson(writer, str);
        writer.name("startPeriodName");
        startPeriodNameAdapter.toJson(writer, time.getStartPeriodName());
        writer.name("startValidTime");
        startValidTimeAdapter.toJson(writer, time.getStartValidTime());
        writer.name("tempLabel");
        tempLabelAdapter.toJson(writer, time.getTempLabel());
        writer.endObject();
    }
}
