/*
 * Maps a JSON object to Next12Hours and back. The constructor asks Moshi once for a Details1
 * adapter and a Summary adapter, and both are reused on every call. fromJson loops over the
 * object's keys, sends "details" and "summary" to those adapters and skips anything else. It
 * returns the bean even when both keys were absent. toJson always writes both keys, details first.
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

public final class Next12HoursJsonAdapter extends JsonAdapter {

    public final JsonAdapter detailsAdapter;
    public final JsonAdapter summaryAdapter;

    /**
     * selectName returns 0 for "details", 1 for "summary" and -1 for any other key, which drives
     * the switch in fromJson.
     */
    public static final Options options = Options.of("details", "summary");

    public Next12HoursJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        // The empty set asks for the plain, unqualified adapter, and the last argument only names
        // the field in Moshi's lookup error messages.
        this.detailsAdapter = moshi.adapter(Details1.class, emptySet, "details");
        JsonAdapter adapter = moshi.adapter(Summary.class, emptySet, "summary");
        this.summaryAdapter = adapter;

    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        Next12Hours hours = new Next12Hours();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    hours.setDetails((Details1) detailsAdapter.fromJson(jsonReader));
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

        Next12Hours hours = (Next12Hours) o;
        jsonWriter.beginObject();
        jsonWriter.name("details");

        Details1 details = hours.getDetails();
        detailsAdapter.toJson(jsonWriter, details);

        jsonWriter.name("summary");

        Summary summary = hours.getSummary();
        summaryAdapter.toJson(jsonWriter, summary);

        jsonWriter.endObject();
    }
}
