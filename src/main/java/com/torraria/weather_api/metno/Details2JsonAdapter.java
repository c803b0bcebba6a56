/*
 * Maps JSON objects to Details2 and back through five Float adapters obtained from Moshi once, in
 * the constructor. fromJson walks the object's keys, turns each into an index with selectName and
 * calls the matching setter, skipping unknown keys. toJson writes all five keys in the same order
 * as the Options table, whatever their values.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class Details2JsonAdapter extends JsonAdapter {

    /**
     * Indices follow this list, from 0 for precipitation_amount to 4 for probability_of_thunder,
     * and the nested branches in fromJson are written against it; this alphabetical order differs
     * from the field order in Details2, which plays no part in parsing.
     */
    public static final Options options = Options.of(
            "precipitation_amount",
            "precipitation_amount_max",
            "precipitation_amount_min",
            "probability_of_precipitation",
            "probability_of_thunder"
    );

    public final JsonAdapter precipitationAmountAdapter;
    public final JsonAdapter precipitationAmountMaxAdapter;
    public final JsonAdapter precipitationAmountMinAdapter;
    public final JsonAdapter probabilityOfPrecipitationAdapter;
    public final JsonAdapter probabilityOfThunderAdapter;

    /**
     * Five lookups of the same Float type, each passed its JSON key as the field name; the
     * adapters are kept for every later fromJson and toJson call.
     */
    public Details2JsonAdapter(Moshi moshi) {
        precipitationAmountAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitation_amount");
        precipitationAmountMaxAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitation_amount_max");
        precipitationAmountMinAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitation_amount_min");
        probabilityOfPrecipitationAdapter = moshi.adapter(Float.class, Collections.emptySet(), "probability_of_precipitation");
        probabilityOfThunderAdapter = moshi.adapter(Float.class, Collections.emptySet(), "probability_of_thunder");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Details2 details2 = new Details2();
        reader.beginObject();
        while (reader.hasNext()) {
            // Example: probability_of_precipitation gives 3, fails the checks for -1, 0, 1 and 2,
            // and reaches the else of index != 3, calling setProbabilityOfPrecipitation. Each
            // branch reads exactly one value, which keeps the loop aligned on the next key.
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // Only 4 can remain here, since selectName returns nothing above
                                // the table's last index.
                                if (index == 4) {
                                    details2.setProbabilityOfThunder(
                                            (Float) this.probabilityOfThunderAdapter.fromJson(reader)
                                    );
                                }
                            } else {
                                details2.setProbabilityOfPrecipitation(
                                        (Float) this.probabilityOfPrecipitationAdapter.fromJson(reader)
                                );
                            }
                        } else {
                            details2.setPrecipitationAmountMin(
                                    (Float) this.precipitationAmountMinAdapter.fromJson(reader)
                            );
                        }
                    } else {
                        details2.setPrecipitationAmountMax(
                                (Float) this.precipitationAmountMaxAdapter.fromJson(reader)
                        );
                    }
                } else {
                    details2.setPrecipitationAmount(
                            (Float) this.precipitationAmountAdapter.fromJson(reader)
                    );
                }
            } else {
                // Unmatched key: skip the name, then its value, so the loop resumes at the next
                // name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return details2;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // Unchecked cast, so passing anything that is not a Details2 throws ClassCastException
        // before any output.
        Details2 details2 = (Details2) value;
        writer.beginObject();
        // Every key is written even when its field is null; a null is handed to the Float adapter
        // as is.
        writer.name("precipitation_amount");
        Float precipitationAmount = details2.getPrecipitationAmount();
        precipitationAmountAdapter.toJson(writer, precipitationAmount);
        writer.name("precipitation_amount_max");
        Float precipitationAmountMax = details2.getPrecipitationAmountMax();
        precipitationAmountMaxAdapter.toJson(writer, precipitationAmountMax);
        writer.name("precipitation_amount_min");
        Float precipitationAmountMin = details2.getPrecipitationAmountMin();
        precipitationAmountMinAdapter.toJson(writer, precipitationAmountMin);
        writer.name("probability_of_precipitation");
        Float probabilityOfPrecipitation = details2.getProbabilityOfPrecipitation();
        probabilityOfPrecipitationAdapter.toJson(writer, probabilityOfPrecipitation);
        writer.name("probability_of_thunder");
        Float probabilityOfThunder = details2.getProbabilityOfThunder();
        probabilityOfThunderAdapter.toJson(writer, probabilityOfThunder);
        writer.endObject();
    }

}
