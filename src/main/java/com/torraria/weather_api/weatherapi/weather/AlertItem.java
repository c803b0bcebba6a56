/*
 * Holds one WeatherAPI.com alert. Every field is a String, so the effective and expires times
 * reach callers unparsed.
 */
package com.torraria.weather_api.weatherapi.weather;

import com.squareup.moshi.Json;

/** One WeatherAPI.com alert. */
public class AlertItem {
    public String headline;
    public String msgtype;
    public String severity;
    public String urgency;
    public String areas;
    public String category;
    public String certainty;
    public String event;
    public String note;
    public String effective;
    public String expires;
    /**
     * Only this field's name differs from its JSON key, "desc".
     */
    @Json(name = "desc")
    public String description;
    public String instruction;
    public String attribution;
}
