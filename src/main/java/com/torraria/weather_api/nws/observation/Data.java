/*
 * Holds seven lists of strings decoded from a forecast's 'data' object. DataJsonAdapter creates it
 * empty and fills it through the raw-typed setters, so a key absent from the JSON leaves its list
 * null, not empty.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class Data {

    @Json(name = "hazard")
    private List<String> hazard;

    @Json(name = "hazardUrl")
    private List<String> hazardUrl;

    @Json(name = "iconLink")
    private List<String> iconLink;

    @Json(name = "pop")
    private List<String> pop;

    /**
     * temperature and the other lists keep their values as text; nothing here converts them to
     * numbers.
     */
    @Json(name = "temperature")
    private List<String> temperature;

    @Json(name = "text")
    private List<String> text;

    @Json(name = "weather")
    private List<String> weather;

    /**
     * Getters hand back the stored list itself, so a caller's changes to it alter this object.
     * Setters store the reference they are given, without a copy or a type check.
     */
    public final List getHazard() {
        return this.hazard;
    }

    public final List getHazardUrl() {
        return this.hazardUrl;
    }

    public final List getIconLink() {
        return this.iconLink;
    }

    public final List getPop() {
        return this.pop;
    }

    public final List getTemperature() {
        return this.temperature;
    }

    public final List getText() {
        return this.text;
    }

    public final List getWeather() {
        return this.weather;
    }

    public final void setHazard(List list) {
        this.hazard = list;
    }

    public final void setHazardUrl(List list) {
        this.hazardUrl = list;
    }

    public final void setIconLink(List list) {
        this.iconLink = list;
    }

    public final void setPop(List list) {
        this.pop = list;
    }

    public final void setTemperature(List list) {
        this.temperature = list;
    }

    public final void setText(List list) {
        this.text = list;
    }

    public final void setWeather(List weather) {
        this.weather = weather;
    }
}
