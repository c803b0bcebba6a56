/*
 * Reads and writes the top-level forecast object, whose only recognised key is Days, an array of
 * day entries. The constructor gets a List of DaysItem delegate from Moshi. fromJson sets the list
 * only when Days is present, so without it getDays() stays null. toJson always writes Days as the
 * sole key.
 */
package com.torraria.weather_api.weatherunlocked;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;

/**
 * JsonAdapter for {@link ForecastResponse}.
 **/
public final class ForecastResponseJsonAdapter extends JsonAdapter<ForecastResponse> {
    public static final Options OPTIONS=Options.of("Days");

    public final JsonAdapter daysAdapter;

    public ForecastResponseJsonAdapter(Moshi moshi) {
        daysAdapter=moshi.adapter(Types.newParameterizedType(List.class, DaysItem.class),Collections.emptySet(),"Days");
    }

    @Override
    public final ForecastResponse fromJson(JsonReader reader) throws IOException {
        ForecastResponse result__=new ForecastResponse();
        reader.beginObject();
        while(reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
            case 0:
                result__.setDays((List<DaysItem>)daysAdapter.fromJson(reader));
            break;
            // An unrecognised key, such as a lowercase "days", lands here. Its name is still
            // pending, so skipName and then skipValue discard the pair.
            case -1:
                reader.skipName();
                reader.skipValue();
            break;
            }
        }
        reader.endObject();
        return result__;
    }

    @Override
    public final void toJson(JsonWriter writer, ForecastResponse value_) throws IOException {
        writer.beginObject();
        writer.name("Days");
        daysAdapter.toJson(writer,value_.getDays());
        writer.endObject();
    }
}
