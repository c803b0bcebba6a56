/*
 * Converts between a JSON object and Next1Hours with the same two-field structure as
 * Next12HoursJsonAdapter, but with Details2 as the details type. fromJson creates the bean first,
 * then fills whichever of "details" and "summary" appear, in any order, and ignores other keys. An
 * empty object yields a bean with both fields null. toJson emits "details" then "summary"
 * regardless of which fields are set.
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

public final class Next1HoursJsonAdapter extends JsonAdapter {

    public final JsonAdapter detailsAdapter;
    public final JsonAdapter summaryAdapter;

    public static final Options options = Options.of("details", "summary");

    public Next1HoursJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.detailsAdapter = moshi.adapter(Details2.class, emptySet, "details");
        JsonAdapter adapter = moshi.adapter(Summary.class, emptySet, "summary");
        this.summaryAdapter = adapter;

    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        // beginObject throws when the next token is not the start of an object, so this method
        // must be positioned at an object.
        jsonReader.beginObject();

        Next1Hours hours = new Next1Hours();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // The cast relies on the Details2 adapter returning that type, and a repeated
                    // key simply replaces the earlier value.
                    hours.setDetails((Details2) detailsAdapter.fromJson(jsonReader));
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

        Next1Hours hours = (Next1Hours) o;
        jsonWriter.beginObject();
        jsonWriter.name("details");

        Details2 details = hours.getDetails();
        detailsAdapter.toJson(jsonWriter, details);

        jsonWriter.name("summary");

        Summary summary = hours.getSummary();
        summaryAdapter.toJson(jsonWriter, summary);

        jsonWriter.endObject();
    }
}
