/*
 * Converts between a JSON object and Data by hand, with one nested adapter per field. The
 * constructor asks Moshi for the four adapters once. fromJson matches each key against a fixed
 * Options table and passes its value to the matching adapter, and toJson writes all four keys in a
 * fixed order. Keys outside the table are skipped, and keys absent from the input leave their
 * field null.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class DataJsonAdapter extends JsonAdapter {

    /**
     * selectName returns a position in this list, and fromJson's branches depend on it: 0 instant,
     * 1 next_12_hours, 2 next_1_hours, 3 next_6_hours.
     */
    public static final Options options = Options.of("instant", "next_12_hours", "next_1_hours", "next_6_hours");

    public final JsonAdapter instantAdapter;
    public final JsonAdapter next12HoursAdapter;
    public final JsonAdapter next1HoursAdapter;
    public final JsonAdapter next6HoursAdapter;

    public DataJsonAdapter(Moshi moshi) {
        instantAdapter = moshi.adapter(Instant.class, Collections.emptySet(), "instant");
        next12HoursAdapter = moshi.adapter(Next12Hours.class, Collections.emptySet(), "next_12_hours");
        next1HoursAdapter = moshi.adapter(Next1Hours.class, Collections.emptySet(), "next_1_hours");
        next6HoursAdapter = moshi.adapter(Next6Hours.class, Collections.emptySet(), "next_6_hours");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Data data = new Data();
        reader.beginObject();
        while (reader.hasNext()) {
            // Example: next_1_hours gives 2, which passes the checks for -1, 0 and 1 and reaches
            // setNext1Hours. A repeated key runs its setter again, so the last value wins.
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                data.setNext6Hours((Next6Hours) next6HoursAdapter.fromJson(reader));
                            }
                        } else {
                            data.setNext1Hours((Next1Hours) next1HoursAdapter.fromJson(reader));
                        }
                    } else {
                        data.setNext12Hours((Next12Hours) next12HoursAdapter.fromJson(reader));
                    }
                } else {
                    data.setInstant((Instant) instantAdapter.fromJson(reader));
                }
            } else {
                // The name and its whole value, nested or not, are both consumed so the next pass
                // starts on a name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return data;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // Unchecked cast, so anything that is not a Data throws ClassCastException before the
        // object is opened.
        Data data = (Data) value;
        writer.beginObject();
        writer.name("instant");
        Instant instant = data.getInstant();
        instantAdapter.toJson(writer, instant);
        writer.name("next_12_hours");
        Next12Hours next12Hours = data.getNext12Hours();
        next12HoursAdapter.toJson(writer, next12Hours);
        writer.name("next_1_hours");
        Next1Hours next1Hours = data.getNext1Hours();
        next1HoursAdapter.toJson(writer, next1Hours);
        writer.name("next_6_hours");
        Next6Hours next6Hours = data.getNext6Hours();
        next6HoursAdapter.toJson(writer, next6Hours);
        writer.endObject();
    }

}
