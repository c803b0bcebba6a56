/*
 * Holds an astronomy response: location details for the requested place plus a list of
 * AstronomyItem entries. It mirrors the Alerts layout, with astronomy in place of alerts, and
 * AstronomyJsonAdapter fills it through the setters.
 */
package com.torraria.weather_api.here.weather;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class Astronomy {
    @Json(name = "country")
    private String country;
    @Json(name = "city")
    private String city;
    /**
     * The primitive fields timezone, latitude and longitude default to 0 when their keys are
     * absent, so a real 0 and a missing value look the same. The coordinates use float precision.
     */
    @Json(name = "timezone")
    private int timezone;
    @Json(name = "latitude")
    private float latitude;
    @Json(name = "state")
    private String state;
    @Json(name = "astronomy")
    private List<AstronomyItem> astronomy;
    @Json(name = "longitude")
    private float longitude;

    public final List<AstronomyItem> getAstronomy() {
        return astronomy;
    }

    public final String getCity() {
        return city;
    }

    public final String getCountry() {
        return country;
    }

    public final float getLatitude() {
        return latitude;
    }

    public final float getLongitude() {
        return longitude;
    }

    public final String getState() {
        return state;
    }

    public final int getTimezone() {
        return timezone;
    }

    public final void setAstronomy(List<AstronomyItem> astronomy) {
        this.astronomy = astronomy;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
