/*
 * Holds the fifteen string values of a JSON "units" object, one field per key named in the @Json
 * annotations, each with a getter and a setter. Nothing is validated or converted: values are kept
 * as the strings read, and a key missing from the input leaves its field null. UnitsJsonAdapter,
 * which Moshi pairs with this class, fills the fields through the setters and reads them back
 * through the getters.
 */
package com.torraria.weather_api.metno;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Units {
    /**
     * Every field is a String, so whatever text the input holds for a key is stored as is, with no
     * numeric or enum parsing.
     */
    @Json(name = "air_pressure_at_sea_level")
    private String airPressureAtSeaLevel;
    @Json(name = "air_temperature")
    private String airTemperature;
    /**
     * The max and min temperature keys are stored separately from air_temperature, and this class
     * does not relate the three values.
     */
    @Json(name = "air_temperature_max")
    private String airTemperatureMax;
    @Json(name = "air_temperature_min")
    private String airTemperatureMin;
    @Json(name = "cloud_area_fraction")
    private String cloudAreaFraction;
    /**
     * The four cloud fields are independent, so the overall fraction is not derived from the high,
     * medium and low ones.
     */
    @Json(name = "cloud_area_fraction_high")
    private String cloudAreaFractionHigh;
    @Json(name = "cloud_area_fraction_low")
    private String cloudAreaFractionLow;
    @Json(name = "cloud_area_fraction_medium")
    private String cloudAreaFractionMedium;
    @Json(name = "dew_point_temperature")
    private String dewPointTemperature;
    @Json(name = "fog_area_fraction")
    private String fogAreaFraction;
    @Json(name = "precipitation_amount")
    private String precipitationAmount;
    @Json(name = "relative_humidity")
    private String relativeHumidity;
    @Json(name = "ultraviolet_index_clear_sky")
    private String ultravioletIndexClearSky;
    @Json(name = "wind_from_direction")
    private String windFromDirection;
    @Json(name = "wind_speed")
    private String windSpeed;

    /**
     * Each getter returns its field directly and returns null when the key was absent or the field
     * was never set.
     */
    public final String getAirPressureAtSeaLevel() {
        return airPressureAtSeaLevel;
    }

    public final String getAirTemperature() {
        return airTemperature;
    }

    public final String getAirTemperatureMax() {
        return airTemperatureMax;
    }

    public final String getAirTemperatureMin() {
        return airTemperatureMin;
    }

    public final String getCloudAreaFraction() {
        return cloudAreaFraction;
    }

    public final String getCloudAreaFractionHigh() {
        return cloudAreaFractionHigh;
    }

    public final String getCloudAreaFractionLow() {
        return cloudAreaFractionLow;
    }

    public final String getCloudAreaFractionMedium() {
        return cloudAreaFractionMedium;
    }

    public final String getDewPointTemperature() {
        return dewPointTemperature;
    }

    public final String getFogAreaFraction() {
        return fogAreaFraction;
    }

    public final String getPrecipitationAmount() {
        return precipitationAmount;
    }

    public final String getRelativeHumidity() {
        return relativeHumidity;
    }

    public final String getUltravioletIndexClearSky() {
        return ultravioletIndexClearSky;
    }

    public final String getWindFromDirection() {
        return windFromDirection;
    }

    public final String getWindSpeed() {
        return windSpeed;
    }

    /**
     * Each setter overwrites its field without checks and accepts null and empty strings alike.
     */
    public final void setAirPressureAtSeaLevel(String str) {
        this.airPressureAtSeaLevel = str;
    }

    public final void setAirTemperature(String str) {
        this.airTemperature = str;
    }

    public final void setAirTemperatureMax(String str) {
        this.airTemperatureMax = str;
    }

    public final void setAirTemperatureMin(String str) {
        this.airTemperatureMin = str;
    }

    public final void setCloudAreaFraction(String str) {
        this.cloudAreaFraction = str;
    }

    public final void setCloudAreaFractionHigh(String str) {
        this.cloudAreaFractionHigh = str;
    }

    public final void setCloudAreaFractionLow(String str) {
        this.cloudAreaFractionLow = str;
    }

    public final void setCloudAreaFractionMedium(String str) {
        this.cloudAreaFractionMedium = str;
    }

    public final void setDewPointTemperature(String str) {
        this.dewPointTemperature = str;
    }

    public final void setFogAreaFraction(String str) {
        this.fogAreaFraction = str;
    }

    public final void setPrecipitationAmount(String str) {
        this.precipitationAmount = str;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is required. Without it
     * the value would be assigned to the parameter itself, and the field would stay unchanged.
     */
    public final void setRelativeHumidity(String relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public final void setUltravioletIndexClearSky(String str) {
        this.ultravioletIndexClearSky = str;
    }

    public final void setWindFromDirection(String str) {
        this.windFromDirection = str;
    }

    public final void setWindSpeed(String str) {
        this.windSpeed = str;
    }

}
