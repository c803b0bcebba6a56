package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

/**
 * Only the "details" key is kept. Every other key is skipped when reading, and writing emits just
 * this one key.
 */
public final class InstantJsonAdapter extends JsonAdapter {

    public final JsonAdapter detailsAdapter;

    public static final Options options = Options.c("details");

    public InstantJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.detailsAdapter = moshi.b(Details.class, emptySet, "details");


    }

    @Override
    public final Object a(JsonReader jsonReader) {
        jsonReader.b();

        Instant instant = new Instant();

        // A missing "details" leaves details null. A repeated one keeps the last value read.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    instant.setDetails((Details) detailsAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return instant;
    }

    @Override
    public final void d(JsonWriter jsonWriter, Object o) {

        Instant instant = (Instant) o;
        jsonWriter.b();
        jsonWriter.g("details");

        Details details = instant.getDetails();
        detailsAdapter.d(jsonWriter, details);

        jsonWriter.f();

    }
}
