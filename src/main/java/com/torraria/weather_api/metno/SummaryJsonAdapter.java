/*
 * Converts a one-key JSON object to and from Summary. The value under "symbol_code" goes through
 * Moshi's String adapter, and every other key is skipped on reading. Writing produces an object
 * holding just that key.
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

public final class SummaryJsonAdapter extends JsonAdapter {

    public final JsonAdapter symbolCodeAdapter;

    /**
     * With one name in the list, selectName yields 0 for "symbol_code" and -1 for everything else.
     */
    public static final Options options = Options.of("symbol_code");

    public SummaryJsonAdapter(Moshi moshi) {
        Set emptySet = Collections.emptySet();
        JsonAdapter adapter = moshi.adapter(String.class, emptySet, "symbol_code");
        this.symbolCodeAdapter = adapter;

    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        Summary summary = new Summary();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // If the key repeats, the last value read is kept, and if it never appears,
                    // symbolCode stays null.
                    summary.setSymbolCode((String) symbolCodeAdapter.fromJson(jsonReader));
                    break;

            }
        }
        jsonReader.endObject();

        return summary;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object o) throws IOException {

        Summary summary = (Summary) o;
        jsonWriter.beginObject();
        jsonWriter.name("symbol_code");

        String symbolCode = summary.getSymbolCode();

        // A null symbolCode goes straight to the String adapter, which decides how it is written.
        symbolCodeAdapter.toJson(jsonWriter, symbolCode);
        jsonWriter.endObject();
    }
}
