package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

public final class Next1HoursJsonAdapter extends JsonAdapter {

    public final JsonAdapter detailsAdapter;
    public final JsonAdapter summaryAdapter;

    /**
     * The position here is the case number below: details is 0, summary is 1. Renumber the cases
     * if this list is reordered.
     */
    public static final Options options = Options.c("details", "summary");

    public Next1HoursJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        this.detailsAdapter = moshi.b(Details2.class, emptySet, "details");
        JsonAdapter adapter = moshi.b(Summary.class, emptySet, "summary");
        this.summaryAdapter = adapter;

    }

    @Override
    public final Object a(JsonReader jsonReader) {
        jsonReader.b();

        Next1Hours hours = new Next1Hours();

        // Any key order is accepted. An absent key leaves its field null, and a key that repeats
        // keeps the last value.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    hours.setDetails((Details2) detailsAdapter.a(jsonReader));
                    break;
                case 1:
                    hours.setSummary((Summary) summaryAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return hours;
    }

    @Override
    public final void d(JsonWriter jsonWriter, Object o) {

        // Throws ClassCastException if o is not a Next1Hours. Both keys are written every time,
        // with null values passed on unchecked.
        Next1Hours hours = (Next1Hours) o;
        jsonWriter.b();
        jsonWriter.g("details");

        Details2 details = hours.getDetails();
        detailsAdapter.d(jsonWriter, details);

        jsonWriter.g("summary");

        Summary summary = hours.getSummary();
        summaryAdapter.d(jsonWriter, summary);

        jsonWriter.f();
    }
}
