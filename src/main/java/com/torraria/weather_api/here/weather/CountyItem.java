/*
 * Holds one county record as plain fields: name, value, state and stateName, country and
 * countryName, plus a latitude and longitude. Its coordinates are doubles, unlike the float
 * coordinates in Alerts and Astronomy. The @JsonClass annotation asks Moshi for a generated
 * adapter, which uses the keys given by the @Json names.
 */
package com.torraria.weather_api.here.weather;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class CountyItem {
    @Json(name = "country")
    private String country;
    @Json(name = "stateName")
    private String stateName;
    /**
     * Primitive double, so a missing latitude or longitude key leaves 0.0, the same as a real zero
     * value.
     */
    @Json(name = "latitude")
    private double latitude;
    @Json(name = "name")
    private String name;
    @Json(name = "countryName")
    private String countryName;
    @Json(name = "state")
    private String state;
    /**
     * Kept as a string exactly as read; no numeric conversion happens here.
     */
    @Json(name = "value")
    private String value;
    @Json(name = "longitude")
    private double longitude;

    public final String getCountry() {
        return country;
    }

    public final String getCountryName() {
        return countryName;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final String getName() {
        return name;
    }

    public final String getState() {
        return state;
    }

    public final String getStateName() {
        return stateName;
    }

    public final String getValue() {
        return value;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
