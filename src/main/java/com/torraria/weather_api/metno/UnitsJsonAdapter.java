/*
 * Converts a flat JSON object of fifteen string-valued keys to and from Units. The constructor
 * obtains one String adapter per key from Moshi and keeps each in its own field. fromJson matches
 * every incoming key against the options list, sends the value through the adapter at the matching
 * position and stores the result with the corresponding setter. toJson walks the same fifteen keys
 * in list order and writes each one from its getter. Keys outside the list are skipped, so
 * additional well-formed keys in the input are ignored.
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

public final class UnitsJsonAdapter extends JsonAdapter {

    /**
     * All fifteen adapters are requested for String with no qualifiers and differ only in the
     * field name passed to the lookup.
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
    public final JsonAdapter relativeHumidityAdapter;
    public final JsonAdapter ultravioletIndexClearSkyAdapter;
    public final JsonAdapter windFromDirectionAdapter;
    public final JsonAdapter windSpeedAdapter;

    /**
     * Positions in this list are the case labels in fromJson, from 0 for
     * "air_pressure_at_sea_level" to 14 for "wind_speed". Inserting a name anywhere but the end
     * shifts every later index, so each following case and its setter must be renumbered to match.
     * Options encodes the names once, so selectName can compare incoming keys without building a
     * String for each.
     */
    public static final Options options = Options.of("air_pressure_at_sea_level",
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
            "relative_humidity",
            "ultraviolet_index_clear_sky",
            "wind_from_direction",
            "wind_speed");

    public UnitsJsonAdapter(Moshi moshi) {
        // An empty annotation set means no JsonQualifier, so Moshi returns its standard String
        // adapter rather than a qualified one.
        Set emptySet = Collections.emptySet();

        airPressureAtSeaLevelAdapter = moshi.adapter(String.class, emptySet, "air_pressure_at_sea_level");
        airTemperatureAdapter = moshi.adapter(String.class, emptySet, "air_temperature");
        airTemperatureMaxAdapter = moshi.adapter(String.class, emptySet, "air_temperature_max");
        airTemperatureMinAdapter = moshi.adapter(String.class, emptySet, "air_temperature_min");
        cloudAreaFractionAdapter = moshi.adapter(String.class, emptySet, "cloud_area_fraction");
        cloudAreaFractionHighAdapter = moshi.adapter(String.class, emptySet, "cloud_area_fraction_high");
        cloudAreaFractionLowAdapter = moshi.adapter(String.class, emptySet, "cloud_area_fraction_low");
        cloudAreaFractionMediumAdapter = moshi.adapter(String.class, emptySet, "cloud_area_fraction_medium");
        dewPointTemperatureAdapter = moshi.adapter(String.class, emptySet, "dew_point_temperature");
        fogAreaFractionAdapter = moshi.adapter(String.class, emptySet, "fog_area_fraction");
        precipitationAmountAdapter = moshi.adapter(String.class, emptySet, "precipitation_amount");
        relativeHumidityAdapter = moshi.adapter(String.class, emptySet, "relative_humidity");
        ultravioletIndexClearSkyAdapter = moshi.adapter(String.class, emptySet, "ultraviolet_index_clear_sky");
        windFromDirectionAdapter = moshi.adapter(String.class, emptySet, "wind_from_direction");
        windSpeedAdapter = moshi.adapter(String.class, emptySet, "wind_speed");

    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        // beginObject requires the start of an object as the next token, and anything else, such
        // as an array, throws before a Units is created.
        jsonReader.beginObject();

        Units units = new Units();

        while (jsonReader.hasNext()) {
            // For {"wind_speed":"m/s","foo":1}, the first selectName returns 14 and windSpeed
            // becomes "m/s". The second returns -1, so "foo" and its value 1 are skipped. hasNext
            // is then false, and the other fourteen fields stay null.
            switch (jsonReader.selectName(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // The cast matches the String adapter's result, and a repeated key replaces
                    // the earlier value, so the last occurrence wins.
                    units.setAirPressureAtSeaLevel((String) airPressureAtSeaLevelAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    units.setAirTemperature((String) airTemperatureAdapter.fromJson(jsonReader));
                    break;
                case 2:
                    units.setAirTemperatureMax((String) airTemperatureMaxAdapter.fromJson(jsonReader));
                    break;
                case 3:
                    units.setAirTemperatureMin((String) airTemperatureMinAdapter.fromJson(jsonReader));
                    break;
                case 4:
                    units.setCloudAreaFraction((String) cloudAreaFractionAdapter.fromJson(jsonReader));
                    break;
                case 5:
                    units.setCloudAreaFractionHigh((String) cloudAreaFractionHighAdapter.fromJson(jsonReader));
                    break;
                case 6:
                    units.setCloudAreaFractionLow((String) cloudAreaFractionLowAdapter.fromJson(jsonReader));
                    break;
                case 7:
                    units.setCloudAreaFractionMedium((String) cloudAreaFractionMediumAdapter.fromJson(jsonReader));
                    break;
                case 8:
                    units.setDewPointTemperature((String) dewPointTemperatureAdapter.fromJson(jsonReader));
                    break;
                case 9:
                    units.setFogAreaFraction((String) fogAreaFractionAdapter.fromJson(jsonReader));
                    break;
                // Cases 10 to 14 follow the same pattern, and each label must equal the position
                // of its key in options or a value lands in the wrong field.
                case 10:
                    units.setPrecipitationAmount((String) precipitationAmountAdapter.fromJson(jsonReader));
                    break;
                case 11:
                    units.setRelativeHumidity((String) relativeHumidityAdapter.fromJson(jsonReader));
                    break;
                case 12:
                    units.setUltravioletIndexClearSky((String) ultravioletIndexClearSkyAdapter.fromJson(jsonReader));
                    break;
                case 13:
                    units.setWindFromDirection((String) windFromDirectionAdapter.fromJson(jsonReader));
                    break;
                case 14:
                    units.setWindSpeed((String) windSpeedAdapter.fromJson(jsonReader));
                    break;

            }
        }
        // endObject consumes the closing brace so the caller's reader is positioned after this
        // object, which lets the enclosing adapter continue with its own keys.
        jsonReader.endObject();

        // The returned Units is new on every call and shares no state with the adapter, whose
        // fields are all final, so one adapter can serve many reads.
        return units;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object o) throws IOException {

        // Throws ClassCastException if o is not a Units. A null o passes the cast and fails with
        // NullPointerException at the first getter, after jsonWriter.beginObject() has already run.
        Units units = (Units) o;
        jsonWriter.beginObject();
        // Keys are written in the same order as options, each name followed by its value, because
        // JsonWriter requires one value after each name before the next name.
        jsonWriter.name("air_pressure_at_sea_level");

        String airPressureAtSeaLevel = units.getAirPressureAtSeaLevel();
        // This method checks no field for null, and each value, null or not, goes to its String
        // adapter after its name.
        airPressureAtSeaLevelAdapter.toJson(jsonWriter, airPressureAtSeaLevel);

        jsonWriter.name("air_temperature");

        String airTemperature = units.getAirTemperature();
        airTemperatureAdapter.toJson(jsonWriter, airTemperature);

        jsonWriter.name("air_temperature_max");

        String airTemperatureMax = units.getAirTemperatureMax();
        airTemperatureMaxAdapter.toJson(jsonWriter, airTemperatureMax);

        jsonWriter.name("air_temperature_min");

        String airTemperatureMin = units.getAirTemperatureMin();
        airTemperatureMinAdapter.toJson(jsonWriter, airTemperatureMin);

        jsonWriter.name("cloud_area_fraction");

        String cloudAreaFraction = units.getCloudAreaFraction();
        cloudAreaFractionAdapter.toJson(jsonWriter, cloudAreaFraction);

        jsonWriter.name("cloud_area_fraction_high");

        String cloudAreaFractionHigh = units.getCloudAreaFractionHigh();
        cloudAreaFractionHighAdapter.toJson(jsonWriter, cloudAreaFractionHigh);

        jsonWriter.name("cloud_area_fraction_low");

        String cloudAreaFractionLow = units.getCloudAreaFractionLow();
        cloudAreaFractionLowAdapter.toJson(jsonWriter, cloudAreaFractionLow);

        jsonWriter.name("cloud_area_fraction_medium");

        String cloudAreaFractionMedium = units.getCloudAreaFractionMedium();
        cloudAreaFractionMediumAdapter.toJson(jsonWriter, cloudAreaFractionMedium);

        jsonWriter.name("dew_point_temperature");

        String dewPointTemperature = units.getDewPointTemperature();
        dewPointTemperatureAdapter.toJson(jsonWriter, dewPointTemperature);

        jsonWriter.name("fog_area_fraction");

        String fogAreaFraction = units.getFogAreaFraction();
        fogAreaFractionAdapter.toJson(jsonWriter, fogAreaFraction);

        jsonWriter.name("precipitation_amount");

        String precipitationAmount = units.getPrecipitationAmount();
        precipitationAmountAdapter.toJson(jsonWriter, precipitationAmount);

        // Reading accepts keys in any order, so changing the write order here alters only the
        // output layout, not what fromJson can read back.
        jsonWriter.name("relative_humidity");

        String relativeHumidity = units.getRelativeHumidity();

        relativeHumidityAdapter.toJson(jsonWriter, relativeHumidity);

        jsonWriter.name("ultraviolet_index_clear_sky");

        String ultravioletIndexClearSky = units.getUltravioletIndexClearSky();
        ultravioletIndexClearSkyAdapter.toJson(jsonWriter, ultravioletIndexClearSky);

        jsonWriter.name("wind_from_direction");

        String windFromDirection = units.getWindFromDirection();
        windFromDirectionAdapter.toJson(jsonWriter, windFromDirection);

        jsonWriter.name("wind_speed");

        String windSpeed = units.getWindSpeed();
        windSpeedAdapter.toJson(jsonWriter, windSpeed);

        // Closes the object opened by beginObject, but an exception from any field adapter above
        // leaves the writer mid-object.
        jsonWriter.endObject();
    }
}
