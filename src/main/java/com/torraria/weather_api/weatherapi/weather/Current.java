/*
 * Holds WeatherAPI.com current conditions. Most measurements come in pairs, one per unit system
 * (temp_c and temp_f, wind_kph and wind_mph, and so on), and each member of a pair is null when
 * its key is absent. Most Java field names equal their snake_case JSON keys; only the fields
 * marked with @Json are renamed.
 */
package com.torraria.weather_api.weatherapi.weather;

import com.squareup.moshi.Json;

/** WeatherAPI.com current conditions. */
public class Current {
    @Json(name = "last_updated_epoch")
    public Long lastUpdatedEpoch;
    @Json(name = "last_updated")
    public String lastUpdated;
    public Double temp_c;
    public Double temp_f;
    public Integer is_day;
    public Condition condition;
    public Double wind_mph;
    public Double wind_kph;
    public Integer wind_degree;
    public String wind_dir;
    public Double pressure_mb;
    public Double pressure_in;
    public Double precip_mm;
    public Double precip_in;
    public Integer humidity;
    public Integer cloud;
    public Double feelslike_c;
    public Double feelslike_f;
    public Double dewpoint_c;
    public Double dewpoint_f;
    public Double vis_km;
    public Double vis_miles;
    public Double uv;
    public Double gust_mph;
    public Double gust_kph;
    /**
     * Null when the response has no "air_quality" key.
     */
    @Json(name = "air_quality")
    public AirQuality airQuality;
}
