/*
 * Translates a JSON object to and from Next6Hours, with Details3 holding the details value. Both
 * field adapters come from the Moshi instance given to the constructor, so any adapters registered
 * there for Details3 or Summary are used here too. Reading fills only the keys that are present
 * and skips unknown ones. Writing emits both keys in a fixed order.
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

public final class Next6HoursJsonAdapter extends JsonAdapter {

    public final JsonAdapter detailsAdapter;
    public final JsonAdapter summaryAdapter;

    /**
     * The order of this list fixes the case labels below: "details" is 0 and "summary" is 1.
     */
    public static final Options options = Options.of("details", "summary");

    public Next6HoursJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.detailsAdapter = moshi.adapter(Details3.class, emptySet, "details");
        JsonAdapter adapter = moshi.adapter(Summary.class, emptySet, "summary");
        this.summaryAdapter = adapter;

    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        Next6Hours hours = new Next6Hours();

        // hasNext becomes false at the closing brace, after which endObject consumes that brace
        // and returns the reader to the enclosing scope.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    hours.setDetails((Details3) detailsAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    hours.setSummary((Summary) summaryAdapter.fromJson(jsonReader));
                    break;

            }
        }
        jsonReader.endObject();

        return hours;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object o) throws IOException {

        // The cast fails for anything other than a Next6Hours, before any output is written.
        Next6Hours hours = (Next6Hours) o;
        jsonWriter.beginObject();
        jsonWriter.name("details");

        Details3 details = hours.getDetails();
        detailsAdapter.toJson(jsonWriter, details);

        jsonWriter.name("summary");

        Summary summary = hours.getSummary();
        summaryAdapter.toJson(jsonWriter, summary);

        jsonWriter.endObject();
    }
}
