package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

public final class SummaryJsonAdapter extends JsonAdapter {

    public final JsonAdapter symbolCodeAdapter;

    /**
     * symbol_code is case 0 below. Any other key is skipped.
     */
    public static final Options options = Options.c("symbol_code");

    public SummaryJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        JsonAdapter adapter = moshi.b(String.class, emptySet, "symbol_code");
        this.symbolCodeAdapter = adapter;

    }

    @Override
    public final Object a(JsonReader jsonReader) {
        jsonReader.b();

        Summary summary = new Summary();

        // A missing symbol_code leaves symbolCode null. If the key repeats, the last value wins.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    summary.setSymbolCode((String) symbolCodeAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return summary;
    }

    @Override
    public final void d(JsonWriter jsonWriter, Object o) {

        // Throws ClassCastException if o is not a Summary. The key is written even when its value
        // is null.
        Summary summary = (Summary) o;
        jsonWriter.b();
        jsonWriter.g("symbol_code");

        String symbolCode = summary.getSymbolCode();

        symbolCodeAdapter.d(jsonWriter, symbolCode);
        jsonWriter.f();
    }
}
