/*
 * Holds a current-observation record as twenty strings, each bound by @Json to a JSON key that
 * often differs from the field name. CurrentobservationJsonAdapter creates it empty and fills it
 * through the setters, so a key missing from the JSON leaves its field null. The adapter writes it
 * back through the getters under the same keys. Every value, including latitude, longitude and
 * elevation, stays text, and converting values to numbers is left to callers.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Currentobservation {

    /**
     * Keys match exactly, case included. The capitalised keys from Altimeter to Winds and the
     * lower-case keys from elev to timezone must appear that way, so a JSON key 'temp' would not
     * fill temperature.
     */
    @Json(name = "Altimeter")
    private String altimeter;

    @Json(name = "Date")
    private String date;

    /**
     * Here, and for Relh, SLP, Windd, Winds and elev, the JSON key is shorter than the field name.
     * The adapter keeps the same pairing, so 'Dewp' is read into and written from dewpoint.
     */
    @Json(name = "Dewp")
    private String dewpoint;

    @Json(name = "Gust")
    private String gust;

    @Json(name = "Relh")
    private String relativeHumidity;

    @Json(name = "SLP")
    private String seaLevelPressure;

    @Json(name = "Temp")
    private String temperature;

    @Json(name = "Visibility")
    private String visibility;

    @Json(name = "Weather")
    private String weather;

    /**
     * The key spells 'Weatherimage' with a lower-case i, unlike the field.
     */
    @Json(name = "Weatherimage")
    private String weatherImage;

    @Json(name = "WindChill")
    private String windChill;

    /**
     * 'Windd' fills windDirection and 'Winds' fills windSpeed; the keys differ by one letter, so
     * mixing them up swaps the two values.
     */
    @Json(name = "Windd")
    private String windDirection;

    @Json(name = "Winds")
    private String windSpeed;

    @Json(name = "elev")
    private String elevation;

    @Json(name = "id")
    private String id;

    /**
     * Stored as text, so a caller turning this into a number must handle null and text that does
     * not parse.
     */
    @Json(name = "latitude")
    private String latitude;

    @Json(name = "longitude")
    private String longitude;

    @Json(name = "name")
    private String name;

    @Json(name = "state")
    private String state;

    @Json(name = "timezone")
    private String timezone;

    /**
     * Getters return the stored String as is, or null when the key was absent.
     */
    public final String getAltimeter() {
        return this.altimeter;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDewpoint() {
        return this.dewpoint;
    }

    public final String getElevation() {
        return this.elevation;
    }

    public final String getGust() {
        return this.gust;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRelativeHumidity() {
        return this.relativeHumidity;
    }

    public final String getSeaLevelPressure() {
        return this.seaLevelPressure;
    }

    public final String getState() {
        return this.state;
    }

    public final String getTemperature() {
        return this.temperature;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    public final String getVisibility() {
        return this.visibility;
    }

    public final String getWeather() {
        return this.weather;
    }

    public final String getWeatherImage() {
        return this.weatherImage;
    }

    public final String getWindChill() {
        return this.windChill;
    }

    public final String getWindDirection() {
        return this.windDirection;
    }

    public final String getWindSpeed() {
        return this.windSpeed;
    }

    public final void setAltimeter(String s) {
        this.altimeter = s;
    }

    public final void setDate(String s) {
        this.date = s;
    }

    public final void setDewpoint(String s) {
        this.dewpoint = s;
    }

    public final void setElevation(String s) {
        this.elevation = s;
    }

    public final void setGust(String s) {
        this.gust = s;
    }

    public final void setId(String s) {
        this.id = s;
    }

    public final void setLatitude(String s) {
        this.latitude = s;
    }

    public final void setLongitude(String s) {
        this.longitude = s;
    }

    public final void setName(String s) {
        this.name = s;
    }

    public final void setRelativeHumidity(String s) {
        this.relativeHumidity = s;
    }

    public final void setSeaLevelPressure(String s) {
        this.seaLevelPressure = s;
    }

    public final void setState(String s) {
        this.state = s;
    }

    public final void setTemperature(String s) {
        this.temperature = s;
    }

    public final void setTimezone(String s) {
        this.timezone = s;
    }

    public final void setVisibility(String s) {
        this.visibility = s;
    }

    public final void setWeather(String s) {
        this.weather = s;
    }

    public final void setWeatherImage(String s) {
        this.weatherImage = s;
    }

    public final void setWindChill(String s) {
        this.windChill = s;
    }

    public final void setWindDirection(String s) {
        this.windDirection = s;
    }

    public final void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }
}
