/*
 * Converts between a JSON object and an Instant whose only mapped member is its details value.
 * Reading fills a new Instant from the "details" key and ignores every other key. Writing always
 * emits that single key and hands the nested value to a Details adapter resolved once in the
 * constructor.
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

public final class InstantJsonAdapter extends JsonAdapter {

    public final JsonAdapter detailsAdapter;

    /**
     * Position 0 in this name list is the case number that fromJson tests for "details".
     */
    public static final Options options = Options.of("details");

    public InstantJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.detailsAdapter = moshi.adapter(Details.class, emptySet, "details");


    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        Instant instant = new Instant();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // A repeated "details" key overwrites the earlier value, and a missing one
                    // leaves details unset.
                    instant.setDetails((Details) detailsAdapter.fromJson(jsonReader));
                    break;

            }
        }
        jsonReader.endObject();

        return instant;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object o) throws IOException {

        Instant instant = (Instant) o;
        jsonWriter.beginObject();
        jsonWriter.name("details");

        Details details = instant.getDetails();
        detailsAdapter.toJson(jsonWriter, details);

        jsonWriter.endObject();

    }
}
