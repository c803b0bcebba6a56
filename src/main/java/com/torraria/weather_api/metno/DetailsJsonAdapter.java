/*
 * Converts the twenty-field Details object to and from JSON by hand. The constructor fetches one
 * Float adapter per field from Moshi. fromJson creates an empty Details, resolves each key to an
 * index in the Options table with selectName and lets a switch call the matching setter, skipping
 * unknown keys. toJson reads every getter and writes the twenty keys in table order. The Options
 * list, the adapter fields, the switch cases and the write sequence must stay in step, since a
 * name out of place in any of them sends values to the wrong field.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class DetailsJsonAdapter extends JsonAdapter {

    /**
     * A name's position is the index selectName returns, from 0 for air_pressure_at_sea_level to
     * 19 for wind_speed_of_gust. The list is alphabetical, while Details declares its fields in
     * another order; only this list governs parsing, and the write order in toJson mirrors it.
     */
    public static final Options options = Options.of(
            "air_pressure_at_sea_level",
            "air_temperature",
            "air_temperature_max",
            "air_temperature_min",
            "cloud_area_fraction",
            "cloud_area_fraction_high",
            "cloud_area_fraction_low",
            "cloud_area_fraction_medium",
            "dew_point_temperature",
            "fog_area_fraction",
            "precipitation_amount",
            "precipitation_amount_max",
            "precipitation_amount_min",
            "probability_of_precipitation",
            "probability_of_thunder",
            "relative_humidity",
            "ultraviolet_index_clear_sky",
            "wind_from_direction",
            "wind_speed",
            "wind_speed_of_gust"
    );

    /**
     * One adapter per field, all for Float, kept for the life of this adapter and shared by every
     * fromJson and toJson call.
     */
    public final JsonAdapter airPressureAtSeaLevelAdapter;
    public final JsonAdapter airTemperatureAdapter;
    public final JsonAdapter airTemperatureMaxAdapter;
    public final JsonAdapter airTemperatureMinAdapter;
    public final JsonAdapter cloudAreaFractionAdapter;
    public final JsonAdapter cloudAreaFractionHighAdapter;
    public final JsonAdapter cloudAreaFractionLowAdapter;
    public final JsonAdapter cloudAreaFractionMediumAdapter;
    public final JsonAdapter dewPointTemperatureAdapter;
    public final JsonAdapter fogAreaFractionAdapter;
    public final JsonAdapter precipitationAmountAdapter;
    public final JsonAdapter precipitationAmountMaxAdapter;
    public final JsonAdapter precipitationAmountMinAdapter;
    public final JsonAdapter probabilityOfPrecipitationAdapter;
    public final JsonAdapter probabilityOfThunderAdapter;
    public final JsonAdapter relativeHumidityAdapter;
    public final JsonAdapter ultravioletIndexClearSkyAdapter;
    public final JsonAdapter windFromDirectionAdapter;
    public final JsonAdapter windSpeedAdapter;
    public final JsonAdapter windSpeedOfGustAdapter;

    /**
     * Every lookup requests Float with no qualifier annotations and passes the JSON key as the
     * field name; the casts in fromJson rely on each of these producing a Float.
     */
    public DetailsJsonAdapter(Moshi moshi) {
        airPressureAtSeaLevelAdapter = moshi.adapter(Float.class, Collections.emptySet(), "air_pressure_at_sea_level");
        airTemperatureAdapter = moshi.adapter(Float.class, Collections.emptySet(), "air_temperature");
        airTemperatureMaxAdapter = moshi.adapter(Float.class, Collections.emptySet(), "air_temperature_max");
        airTemperatureMinAdapter = moshi.adapter(Float.class, Collections.emptySet(), "air_temperature_min");
        cloudAreaFractionAdapter = moshi.adapter(Float.class, Collections.emptySet(), "cloud_area_fraction");
        cloudAreaFractionHighAdapter = moshi.adapter(Float.class, Collections.emptySet(), "cloud_area_fraction_high");
        cloudAreaFractionLowAdapter = moshi.adapter(Float.class, Collections.emptySet(), "cloud_area_fraction_low");
        cloudAreaFractionMediumAdapter = moshi.adapter(Float.class, Collections.emptySet(), "cloud_area_fraction_medium");
        dewPointTemperatureAdapter = moshi.adapter(Float.class, Collections.emptySet(), "dew_point_temperature");
        fogAreaFractionAdapter = moshi.adapter(Float.class, Collections.emptySet(), "fog_area_fraction");
        precipitationAmountAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitation_amount");
        precipitationAmountMaxAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitation_amount_max");
        precipitationAmountMinAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitation_amount_min");
        probabilityOfPrecipitationAdapter = moshi.adapter(Float.class, Collections.emptySet(), "probability_of_precipitation");
        probabilityOfThunderAdapter = moshi.adapter(Float.class, Collections.emptySet(), "probability_of_thunder");
        relativeHumidityAdapter = moshi.adapter(Float.class, Collections.emptySet(), "relative_humidity");
        ultravioletIndexClearSkyAdapter = moshi.adapter(Float.class, Collections.emptySet(), "ultraviolet_index_clear_sky");
        windFromDirectionAdapter = moshi.adapter(Float.class, Collections.emptySet(), "wind_from_direction");
        windSpeedAdapter = moshi.adapter(Float.class, Collections.emptySet(), "wind_speed");
        windSpeedOfGustAdapter = moshi.adapter(Float.class, Collections.emptySet(), "wind_speed_of_gust");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // Starts with every field null; only keys actually present in the input are set.
        Details details = new Details();
        // beginObject requires the next token to be the start of an object; an array or a scalar
        // throws before anything is read.
        reader.beginObject();
        while (reader.hasNext()) {
            // Example: dew_point_temperature is entry 8 of the table, so case 8 reads its number
            // through dewPointTemperatureAdapter and calls setDewPointTemperature. A repeated key
            // calls its setter again, so the later value replaces the earlier one.
            switch (reader.selectName(options)) {
                case 0:
                    // Each case must read exactly one value; reading none or two would leave the
                    // reader out of step with the key and value sequence.
                    details.setAirPressureAtSeaLevel((Float) airPressureAtSeaLevelAdapter.fromJson(reader));
                    break;
                case 1:
                    // air_temperature at 1 is a separate key from air_temperature_max and
                    // air_temperature_min at 2 and 3.
                    details.setAirTemperature((Float) airTemperatureAdapter.fromJson(reader));
                    break;
                case 2:
                    details.setAirTemperatureMax((Float) airTemperatureMaxAdapter.fromJson(reader));
                    break;
                case 3:
                    details.setAirTemperatureMin((Float) airTemperatureMinAdapter.fromJson(reader));
                    break;
                case 4:
                    details.setCloudAreaFraction((Float) cloudAreaFractionAdapter.fromJson(reader));
                    break;
                case 5:
                    // cloud_area_fraction and cloud_area_fraction_high are separate entries, 4 and
                    // 5; selectName matches the whole name, so the shared prefix does not confuse
                    // them.
                    details.setCloudAreaFractionHigh((Float) cloudAreaFractionHighAdapter.fromJson(reader));
                    break;
                case 6:
                    details.setCloudAreaFractionLow((Float) cloudAreaFractionLowAdapter.fromJson(reader));
                    break;
                case 7:
                    details.setCloudAreaFractionMedium((Float) cloudAreaFractionMediumAdapter.fromJson(reader));
                    break;
                case 8:
                    details.setDewPointTemperature((Float) dewPointTemperatureAdapter.fromJson(reader));
                    break;
                case 9:
                    details.setFogAreaFraction((Float) fogAreaFractionAdapter.fromJson(reader));
                    break;
                case 10:
                    // The same rule holds for precipitation_amount at 10 and its max and min
                    // variants at 11 and 12.
                    details.setPrecipitationAmount((Float) precipitationAmountAdapter.fromJson(reader));
                    break;
                case 11:
                    details.setPrecipitationAmountMax((Float) precipitationAmountMaxAdapter.fromJson(reader));
                    break;
                case 12:
                    details.setPrecipitationAmountMin((Float) precipitationAmountMinAdapter.fromJson(reader));
                    break;
                case 13:
                    // probability_of_precipitation at 13 lands here; Details1, Details2 and
                    // Details3 read the same key through their own adapters.
                    details.setProbabilityOfPrecipitation((Float) probabilityOfPrecipitationAdapter.fromJson(reader));
                    break;
                case 14:
                    details.setProbabilityOfThunder((Float) probabilityOfThunderAdapter.fromJson(reader));
                    break;
                case 15:
                    details.setRelativeHumidity((Float) relativeHumidityAdapter.fromJson(reader));
                    break;
                case 16:
                    details.setUltravioletIndexClearSky((Float) ultravioletIndexClearSkyAdapter.fromJson(reader));
                    break;
                case 17:
                    details.setWindFromDirection((Float) windFromDirectionAdapter.fromJson(reader));
                    break;
                case 18:
                    // wind_speed is 18 and wind_speed_of_gust is 19, again told apart by
                    // whole-name matching.
                    details.setWindSpeed((Float) windSpeedAdapter.fromJson(reader));
                    break;
                case 19:
                    details.setWindSpeedOfGust((Float) windSpeedOfGustAdapter.fromJson(reader));
                    break;
                // No entry matched and the name is still unread, so skipName drops it and
                // skipValue drops its value, nested objects and arrays included.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace once hasNext reports no more names; an empty JSON object
        // therefore yields a Details with all fields null.
        reader.endObject();
        return details;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // Unchecked cast: any value that is not a Details throws ClassCastException here, before
        // the object is opened.
        Details details = (Details) value;
        writer.beginObject();
        // All twenty keys are written in Options order whether or not the field is null; a null is
        // passed to the Float adapter as is.
        writer.name("air_pressure_at_sea_level");
        Float airPressureAtSeaLevel = details.getAirPressureAtSeaLevel();
        airPressureAtSeaLevelAdapter.toJson(writer, airPressureAtSeaLevel);
        writer.name("air_temperature");
        Float airTemperature = details.getAirTemperature();
        airTemperatureAdapter.toJson(writer, airTemperature);
        writer.name("air_temperature_max");
        Float airTemperatureMax = details.getAirTemperatureMax();
        airTemperatureMaxAdapter.toJson(writer, airTemperatureMax);
        writer.name("air_temperature_min");
        Float airTemperatureMin = details.getAirTemperatureMin();
        airTemperatureMinAdapter.toJson(writer, airTemperatureMin);
        writer.name("cloud_area_fraction");
        Float cloudAreaFraction = details.getCloudAreaFraction();
        cloudAreaFractionAdapter.toJson(writer, cloudAreaFraction);
        writer.name("cloud_area_fraction_high");
        Float cloudAreaFractionHigh = details.getCloudAreaFractionHigh();
        cloudAreaFractionHighAdapter.toJson(writer, cloudAreaFractionHigh);
        writer.name("cloud_area_fraction_low");
        Float cloudAreaFractionLow = details.getCloudAreaFractionLow();
        cloudAreaFractionLowAdapter.toJson(writer, cloudAreaFractionLow);
        writer.name("cloud_area_fraction_medium");
        Float cloudAreaFractionMedium = details.getCloudAreaFractionMedium();
        cloudAreaFractionMediumAdapter.toJson(writer, cloudAreaFractionMedium);
        writer.name("dew_point_temperature");
        Float dewPointTemperature = details.getDewPointTemperature();
        dewPointTemperatureAdapter.toJson(writer, dewPointTemperature);
        writer.name("fog_area_fraction");
        Float fogAreaFraction = details.getFogAreaFraction();
        fogAreaFractionAdapter.toJson(writer, fogAreaFraction);
        writer.name("precipitation_amount");
        Float precipitationAmount = details.getPrecipitationAmount();
        precipitationAmountAdapter.toJson(writer, precipitationAmount);
        writer.name("precipitation_amount_max");
        Float precipitationAmountMax = details.getPrecipitationAmountMax();
        precipitationAmountMaxAdapter.toJson(writer, precipitationAmountMax);
        writer.name("precipitation_amount_min");
        Float precipitationAmountMin = details.getPrecipitationAmountMin();
        precipitationAmountMinAdapter.toJson(writer, precipitationAmountMin);
        writer.name("probability_of_precipitation");
        Float probabilityOfPrecipitation = details.getProbabilityOfPrecipitation();
        probabilityOfPrecipitationAdapter.toJson(writer, probabilityOfPrecipitation);
        writer.name("probability_of_thunder");
        Float probabilityOfThunder = details.getProbabilityOfThunder();
        probabilityOfThunderAdapter.toJson(writer, probabilityOfThunder);
        writer.name("relative_humidity");
        Float relativeHumidity = details.getRelativeHumidity();
        relativeHumidityAdapter.toJson(writer, relativeHumidity);
        writer.name("ultraviolet_index_clear_sky");
        Float ultravioletIndexClearSky = details.getUltravioletIndexClearSky();
        ultravioletIndexClearSkyAdapter.toJson(writer, ultravioletIndexClearSky);
        writer.name("wind_from_direction");
        Float windFromDirection = details.getWindFromDirection();
        windFromDirectionAdapter.toJson(writer, windFromDirection);
        writer.name("wind_speed");
        Float windSpeed = details.getWindSpeed();
        windSpeedAdapter.toJson(writer, windSpeed);
        writer.name("wind_speed_of_gust");
        Float windSpeedOfGust = details.getWindSpeedOfGust();
        // Last key in the table; a new field belongs before endObject and in the matching place in
        // the Options list, the adapter fields and the switch.
        windSpeedOfGustAdapter.toJson(writer, windSpeedOfGust);
        writer.endObject();
    }

}
