/*
 * One astronomy entry for a place: sun and moon rise and set times, the moon phase as a number and
 * as a description, an icon name, a UTC time, and the city with its coordinates. All times stay as
 * the raw strings from the JSON, and nothing here parses or checks them. AstronomyItemJsonAdapter
 * creates an empty instance and fills each field through its setter.
 */
package com.torraria.weather_api.here.weather;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class AstronomyItem {
    @Json(name = "moonset")
    private String moonset;
    @Json(name = "sunrise")
    private String sunrise;
    @Json(name = "moonPhaseDesc")
    private String moonPhaseDesc;
    @Json(name = "iconName")
    private String iconName;
    @Json(name = "city")
    private String city;
    @Json(name = "sunset")
    private String sunset;
    @Json(name = "latitude")
    private float latitude;
    @Json(name = "utcTime")
    private String utcTime;
    @Json(name = "moonrise")
    private String moonrise;
    /**
     * Numeric phase kept alongside moonPhaseDesc. This class does not relate the two; each is
     * stored exactly as read.
     */
    @Json(name = "moonPhase")
    private float moonPhase;
    @Json(name = "longitude")
    private float longitude;

    public final String getCity() {
        return city;
    }

    public final String getIconName() {
        return iconName;
    }

    public final float getLatitude() {
        return latitude;
    }

    public final float getLongitude() {
        return longitude;
    }

    public final float getMoonPhase() {
        return moonPhase;
    }

    public final String getMoonPhaseDesc() {
        return moonPhaseDesc;
    }

    public final String getMoonrise() {
        return moonrise;
    }

    public final String getMoonset() {
        return moonset;
    }

    public final String getSunrise() {
        return sunrise;
    }

    public final String getSunset() {
        return sunset;
    }

    public final String getUtcTime() {
        return utcTime;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final void setMoonPhase(float moonPhase) {
        this.moonPhase = moonPhase;
    }

    public final void setMoonPhaseDesc(String moonPhaseDesc) {
        this.moonPhaseDesc = moonPhaseDesc;
    }

    public final void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public final void setMoonset(String moonset) {
        this.moonset = moonset;
    }

    public final void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public final void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public final void setUtcTime(String utcTime) {
        this.utcTime = utcTime;
    }
}
