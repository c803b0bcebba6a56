package com.torraria.weather_api.metno;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

/**
 * Reads and writes the fifteen unit strings of Units. Adding a key needs four matching edits: a
 * field in Units, a name in options, a case with that name's position, and a write step below.
 */
public final class UnitsJsonAdapter extends JsonAdapter {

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
     * The position in this list is the case number in the read loop: air_pressure_at_sea_level is
     * 0 and wind_speed is 14. Inserting a name in the middle shifts every later position, so each
     * later case would fill the wrong field.
     */
    public static final Options options = Options.c("air_pressure_at_sea_level",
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
        // One adapter per key is looked up once here and held in final fields, then reused on
        // every read and write. All fifteen requests are for String.
        Set emptySet = Collections.emptySet();

        airPressureAtSeaLevelAdapter = moshi.b(String.class, emptySet, "air_pressure_at_sea_level");
        airTemperatureAdapter = moshi.b(String.class, emptySet, "air_temperature");
        airTemperatureMaxAdapter = moshi.b(String.class, emptySet, "air_temperature_max");
        airTemperatureMinAdapter = moshi.b(String.class, emptySet, "air_temperature_min");
        cloudAreaFractionAdapter = moshi.b(String.class, emptySet, "cloud_area_fraction");
        cloudAreaFractionHighAdapter = moshi.b(String.class, emptySet, "cloud_area_fraction_high");
        cloudAreaFractionLowAdapter = moshi.b(String.class, emptySet, "cloud_area_fraction_low");
        cloudAreaFractionMediumAdapter = moshi.b(String.class, emptySet, "cloud_area_fraction_medium");
        dewPointTemperatureAdapter = moshi.b(String.class, emptySet, "dew_point_temperature");
        fogAreaFractionAdapter = moshi.b(String.class, emptySet, "fog_area_fraction");
        precipitationAmountAdapter = moshi.b(String.class, emptySet, "precipitation_amount");
        relativeHumidityAdapter = moshi.b(String.class, emptySet, "relative_humidity");
        ultravioletIndexClearSkyAdapter = moshi.b(String.class, emptySet, "ultraviolet_index_clear_sky");
        windFromDirectionAdapter = moshi.b(String.class, emptySet, "wind_from_direction");
        windSpeedAdapter = moshi.b(String.class, emptySet, "wind_speed");

    }

    @Override
    public final Object a(JsonReader jsonReader) {
        // A fresh Units is built on each call, so no values carry over from an earlier read.
        jsonReader.b();

        Units units = new Units();

        // Keys may arrive in any order and in any subset. Missing keys leave their field null, and
        // a key that appears twice keeps the value read last.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    // Each cast to String throws ClassCastException if the field adapter returns
                    // anything else.
                    units.setAirPressureAtSeaLevel((String) airPressureAtSeaLevelAdapter.a(jsonReader));
                    break;
                case 1:
                    units.setAirTemperature((String) airTemperatureAdapter.a(jsonReader));
                    break;
                case 2:
                    units.setAirTemperatureMax((String) airTemperatureMaxAdapter.a(jsonReader));
                    break;
                case 3:
                    units.setAirTemperatureMin((String) airTemperatureMinAdapter.a(jsonReader));
                    break;
                case 4:
                    units.setCloudAreaFraction((String) cloudAreaFractionAdapter.a(jsonReader));
                    break;
                case 5:
                    units.setCloudAreaFractionHigh((String) cloudAreaFractionHighAdapter.a(jsonReader));
                    break;
                case 6:
                    units.setCloudAreaFractionLow((String) cloudAreaFractionLowAdapter.a(jsonReader));
                    break;
                case 7:
                    units.setCloudAreaFractionMedium((String) cloudAreaFractionMediumAdapter.a(jsonReader));
                    break;
                case 8:
                    units.setDewPointTemperature((String) dewPointTemperatureAdapter.a(jsonReader));
                    break;
                case 9:
                    units.setFogAreaFraction((String) fogAreaFractionAdapter.a(jsonReader));
                    break;
                case 10:
                    units.setPrecipitationAmount((String) precipitationAmountAdapter.a(jsonReader));
                    break;
                case 11:
                    units.setRelativeHumidity((String) relativeHumidityAdapter.a(jsonReader));
                    break;
                case 12:
                    units.setUltravioletIndexClearSky((String) ultravioletIndexClearSkyAdapter.a(jsonReader));
                    break;
                case 13:
                    units.setWindFromDirection((String) windFromDirectionAdapter.a(jsonReader));
                    break;
                case 14:
                    units.setWindSpeed((String) windSpeedAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return units;
    }

    @Override
    public final void d(JsonWriter jsonWriter, Object o) {

        // Throws ClassCastException if o is not a Units. A null o passes the cast and fails with
        // NullPointerException at the first getter, after jsonWriter.b() has already run.
        Units units = (Units) o;
        jsonWriter.b();
        // All fifteen keys are written every time, in options order, whether or not the field is
        // null. Null values are handed to their adapters unchecked.
        jsonWriter.g("air_pressure_at_sea_level");

        String airPressureAtSeaLevel = units.getAirPressureAtSeaLevel();
        airPressureAtSeaLevelAdapter.d(jsonWriter, airPressureAtSeaLevel);

        jsonWriter.g("air_temperature");

        String airTemperature = units.getAirTemperature();
        airTemperatureAdapter.d(jsonWriter, airTemperature);

        jsonWriter.g("air_temperature_max");

        String airTemperatureMax = units.getAirTemperatureMax();
        airTemperatureMaxAdapter.d(jsonWriter, airTemperatureMax);

        jsonWriter.g("air_temperature_min");

        String airTemperatureMin = units.getAirTemperatureMin();
        airTemperatureMinAdapter.d(jsonWriter, airTemperatureMin);

        jsonWriter.g("cloud_area_fraction");

        String cloudAreaFraction = units.getCloudAreaFraction();
        cloudAreaFractionAdapter.d(jsonWriter, cloudAreaFraction);

        jsonWriter.g("cloud_area_fraction_high");

        String cloudAreaFractionHigh = units.getCloudAreaFractionHigh();
        cloudAreaFractionHighAdapter.d(jsonWriter, cloudAreaFractionHigh);

        jsonWriter.g("cloud_area_fraction_low");

        String cloudAreaFractionLow = units.getCloudAreaFractionLow();
        cloudAreaFractionLowAdapter.d(jsonWriter, cloudAreaFractionLow);

        jsonWriter.g("cloud_area_fraction_medium");

        String cloudAreaFractionMedium = units.getCloudAreaFractionMedium();
        cloudAreaFractionMediumAdapter.d(jsonWriter, cloudAreaFractionMedium);

        jsonWriter.g("dew_point_temperature");

        String dewPointTemperature = units.getDewPointTemperature();
        dewPointTemperatureAdapter.d(jsonWriter, dewPointTemperature);

        jsonWriter.g("fog_area_fraction");

        String fogAreaFraction = units.getFogAreaFraction();
        fogAreaFractionAdapter.d(jsonWriter, fogAreaFraction);

        jsonWriter.g("precipitation_amount");

        String precipitationAmount = units.getPrecipitationAmount();
        precipitationAmountAdapter.d(jsonWriter, precipitationAmount);

        jsonWriter.g("relative_humidity");

        String relativeHumidity = units.getRelativeHumidity();

        relativeHumidityAdapter.d(jsonWriter, relativeHumidity);

        jsonWriter.g("ultraviolet_index_clear_sky");

        String ultravioletIndexClearSky = units.getUltravioletIndexClearSky();
        ultravioletIndexClearSkyAdapter.d(jsonWriter, ultravioletIndexClearSky);

        jsonWriter.g("wind_from_direction");

        String windFromDirection = units.getWindFromDirection();
        windFromDirectionAdapter.d(jsonWriter, windFromDirection);

        jsonWriter.g("wind_speed");

        String windSpeed = units.getWindSpeed();
        windSpeedAdapter.d(jsonWriter, windSpeed);

        jsonWriter.f();
    }
}
