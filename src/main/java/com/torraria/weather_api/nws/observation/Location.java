/*
 * Plain holder for the location block of the forecast JSON: twelve string fields, each with a
 * final getter and setter that LocationJsonAdapter calls. Every value stays as the text found in
 * the JSON, latitude, longitude and elevation included; nothing here parses or checks it. The
 * @JsonClass(generateAdapter = true) marker makes Moshi look up LocationJsonAdapter in this
 * package for this type.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Location {
    @Json(name = "areaDescription")
    private String areaDescription;
    @Json(name = "county")
    private String county;
    @Json(name = "elevation")
    private String elevation;
    @Json(name = "firezone")
    private String firezone;
    @Json(name = "latitude")
    private String latitude;
    @Json(name = "longitude")
    private String longitude;
    @Json(name = "metar")
    private String metar;
    @Json(name = "radar")
    private String radar;
    @Json(name = "region")
    private String region;
    @Json(name = "timezone")
    private String timezone;
    @Json(name = "wfo")
    private String wfo;
    @Json(name = "zone")
    private String zone;

    /**
     * Each getter returns null when its key was absent from the input, because the adapter calls
     * setters only for keys it finds.
     */
    public final String getAreaDescription() {
        return this.areaDescription;
    }

    public final String getCounty() {
        return this.county;
    }

    public final String getElevation() {
        return this.elevation;
    }

    public final String getFirezone() {
        return this.firezone;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getMetar() {
        return this.metar;
    }

    public final String getRadar() {
        return this.radar;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    public final String getWfo() {
        return this.wfo;
    }

    public final String getZone() {
        return this.zone;
    }

    /**
     * Setters store the value as given, including null for an explicit JSON null, with no trimming
     * or validation.
     */
    public final void setAreaDescription(String str) {
        this.areaDescription = str;
    }

    public final void setCounty(String str) {
        this.county = str;
    }

    public final void setElevation(String str) {
        this.elevation = str;
    }

    public final void setFirezone(String str) {
        this.firezone = str;
    }

    public final void setLatitude(String str) {
        this.latitude = str;
    }

    public final void setLongitude(String str) {
        this.longitude = str;
    }

    public final void setMetar(String str) {
        this.metar = str;
    }

    public final void setRadar(String str) {
        this.radar = str;
    }

    public final void setRegion(String str) {
        this.region = str;
    }

    public final void setTimezone(String str) {
        this.timezone = str;
    }

    public final void setWfo(String str) {
        this.wfo = str;
    }

    public final void setZone(String str) {
        this.zone = str;
    }
}
