/*
 * Converts Details3 to and from a JSON object using six Float adapters fetched from Moshi when it
 * is constructed. fromJson maps each key to its Options index with selectName, and a switch calls
 * the matching setter. Keys not in the table are skipped, so unknown fields in the input are
 * ignored. toJson writes the six keys in table order.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class Details3JsonAdapter extends JsonAdapter {

    /**
     * The switch cases 0 to 5 are bound to this order; inserting or reordering a name shifts every
     * index after it.
     */
    public static final Options options = Options.of(
            "air_temperature_max",
            "air_temperature_min",
            "precipitation_amount",
            "precipitation_amount_max",
            "precipitation_amount_min",
            "probability_of_precipitation"
    );

    public final JsonAdapter airTemperatureMaxAdapter;
    public final JsonAdapter airTemperatureMinAdapter;
    public final JsonAdapter precipitationAmountAdapter;
    public final JsonAdapter precipitationAmountMaxAdapter;
    public final JsonAdapter precipitationAmountMinAdapter;
    public final JsonAdapter probabilityOfPrecipitationAdapter;

    /**
     * All six lookups ask for Float, each tagged with its JSON key; the results are reused for
     * every conversion.
     */
    public Details3JsonAdapter(Moshi moshi) {
        airTemperatureMaxAdapter = moshi.adapter(Float.class, Collections.emptySet(), "air_temperature_max");
        airTemperatureMinAdapter = moshi.adapter(Float.class, Collections.emptySet(), "air_temperature_min");
        precipitationAmountAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitation_amount");
        precipitationAmountMaxAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitation_amount_max");
        precipitationAmountMinAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitation_amount_min");
        probabilityOfPrecipitationAdapter = moshi.adapter(Float.class, Collections.emptySet(), "probability_of_precipitation");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Details3 details3 = new Details3();
        reader.beginObject();
        while (reader.hasNext()) {
            // Example: for precipitation_amount_max selectName returns 3, so case 3 reads the
            // value and stores it with setPrecipitationAmountMax. A key seen twice is set twice,
            // and the last value stays.
            switch (reader.selectName(options)) {
                case 0:
                    details3.setAirTemperatureMax((Float) airTemperatureMaxAdapter.fromJson(reader));
                    break;
                case 1:
                    details3.setAirTemperatureMin((Float) airTemperatureMinAdapter.fromJson(reader));
                    break;
                case 2:
                    details3.setPrecipitationAmount((Float) precipitationAmountAdapter.fromJson(reader));
                    break;
                case 3:
                    details3.setPrecipitationAmountMax((Float) precipitationAmountMaxAdapter.fromJson(reader));
                    break;
                case 4:
                    details3.setPrecipitationAmountMin((Float) precipitationAmountMinAdapter.fromJson(reader));
                    break;
                case 5:
                    details3.setProbabilityOfPrecipitation((Float) probabilityOfPrecipitationAdapter.fromJson(reader));
                    break;
                // -1 means no name in the table matched; the unread name and then its value are
                // skipped so the next iteration starts on a name.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        // Called after hasNext turns false, this consumes the closing brace; an empty object
        // returns a Details3 with every field null.
        reader.endObject();
        return details3;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // Casting value without a check means a non-Details3 argument throws ClassCastException
        // before anything is written.
        Details3 details3 = (Details3) value;
        writer.beginObject();
        // Keys are written in the same alphabetical order as the Options table, each one present
        // whether its field is set or null.
        writer.name("air_temperature_max");
        Float airTemperatureMax = details3.getAirTemperatureMax();
        airTemperatureMaxAdapter.toJson(writer, airTemperatureMax);
        writer.name("air_temperature_min");
        Float airTemperatureMin = details3.getAirTemperatureMin();
        airTemperatureMinAdapter.toJson(writer, airTemperatureMin);
        writer.name("precipitation_amount");
        Float precipitationAmount = details3.getPrecipitationAmount();
        precipitationAmountAdapter.toJson(writer, precipitationAmount);
        writer.name("precipitation_amount_max");
        Float precipitationAmountMax = details3.getPrecipitationAmountMax();
        precipitationAmountMaxAdapter.toJson(writer, precipitationAmountMax);
        writer.name("precipitation_amount_min");
        Float precipitationAmountMin = details3.getPrecipitationAmountMin();
        precipitationAmountMinAdapter.toJson(writer, precipitationAmountMin);
        writer.name("probability_of_precipitation");
        Float probabilityOfPrecipitation = details3.getProbabilityOfPrecipitation();
        probabilityOfPrecipitationAdapter.toJson(writer, probabilityOfPrecipitation);
        writer.endObject();
    }

}
