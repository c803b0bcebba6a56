/*
 * Holds an alerts response: location details (country, state, city, coordinates and timezone)
 * alongside a list of AlertsItem entries. AlertsJsonAdapter creates it empty and fills each field
 * through a setter as the keys are read.
 */
package com.torraria.weather_api.here.weather;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class Alerts {
    @Json(name = "alerts")
    private List<AlertsItem> alerts;
    @Json(name = "country")
    private String country;
    @Json(name = "city")
    private String city;
    @Json(name = "timezone")
    private int timezone;
    @Json(name = "latitude")
    private float latitude;
    @Json(name = "state")
    private String state;
    @Json(name = "longitude")
    private float longitude;

    public final List<AlertsItem> getAlerts() {
        return alerts;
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

    public final void setAlerts(List<AlertsItem> alerts) {
        this.alerts = alerts;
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
