package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

public final class Next12HoursJsonAdapter extends JsonAdapter {

    public final JsonAdapter detailsAdapter;
    public final JsonAdapter summaryAdapter;

    /**
     * The position here is the case number below: details is 0, summary is 1. Keep both in step
     * when adding a key.
     */
    public static final Options options = Options.c("details", "summary");

    public Next12HoursJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.detailsAdapter = moshi.b(Details1.class, emptySet, "details");
        JsonAdapter adapter = moshi.b(Summary.class, emptySet, "summary");
        this.summaryAdapter = adapter;

    }

    @Override
    public final Object a(JsonReader jsonReader) {
        jsonReader.b();

        Next12Hours hours = new Next12Hours();

        // Keys may come in any order. A missing key leaves its field null, and a repeated one
        // keeps the last value.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    hours.setDetails((Details1) detailsAdapter.a(jsonReader));
                    break;
                case 1:
                    hours.setSummary((Summary) summaryAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return hours;
    }

    /**
     * Both keys are always written, details then summary, with no null check on their values.
     */
    @Override
    public final void d(JsonWriter jsonWriter, Object o) {

        Next12Hours hours = (Next12Hours) o;
        jsonWriter.b();
        jsonWriter.g("details");

        Details1 details = hours.getDetails();
        detailsAdapter.d(jsonWriter, details);

        jsonWriter.g("summary");

        Summary summary = hours.getSummary();
        summaryAdapter.d(jsonWriter, summary);

        jsonWriter.f();
    }
}
