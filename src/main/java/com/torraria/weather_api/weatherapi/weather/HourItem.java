/*
 * Binds one entry of a forecast day's hour list. timeEpoch reads the "time_epoch" key, and every
 * other field reads the key of its own name. Fields are boxed, so an omitted value is null. is_day
 * is an Integer, so it needs a JSON number, and a true or false there fails the read.
 */
package com.torraria.weather_api.weatherapi.weather;

import com.squareup.moshi.Json;

/** One hour of a WeatherAPI.com forecast day. */
public class HourItem {
    @Json(name = "time_epoch")
    public Long timeEpoch;
    public String time;
    public Double temp_c;
    public Double temp_f;
    public Integer is_day;
    public Condition condition;
    public Double wind_mph;
    public Double wind_kph;
    public Integer wind_degree;
    public Double pressure_mb;
    public Double pressure_in;
    public Double precip_mm;
    public Double precip_in;
    public Double snow_cm;
    public Integer humidity;
    public Integer cloud;
    public Double feelslike_c;
    public Double feelslike_f;
    public Double dewpoint_c;
    public Double dewpoint_f;
    public Integer chance_of_rain;
    public Integer chance_of_snow;
    public Double vis_km;
    public Double vis_miles;
    public Double gust_mph;
    public Double gust_kph;
    public Double uv;
}
