/*
 * Binds the place a reply is for. Each field is boxed or a String, so any key the reply omits
 * stays null; localtimeEpoch reads "localtime_epoch", while localtime keeps the time as text.
 */
package com.torraria.weather_api.weatherapi.weather;

import com.squareup.moshi.Json;

/** The place of a WeatherAPI.com response. */
public class Location {
    public String name;
    public String region;
    public String country;
    public Double lat;
    public Double lon;
    @Json(name = "tz_id")
    public String tz_id;
    @Json(name = "localtime_epoch")
    public Long localtimeEpoch;
    public String localtime;
}
