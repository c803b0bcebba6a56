/*
 * Holds one forecast day's summary figures, which Moshi binds field by field from the JSON. Every
 * field is boxed, so a figure that is missing or null in the reply stays null instead of becoming
 * zero. airQuality reads the "air_quality" key, and every other field reads the key of its own
 * name.
 */
package com.torraria.weather_api.weatherapi.weather;

import com.squareup.moshi.Json;

/** Day summary of a WeatherAPI.com forecast day. */
public class Day {
    public Double maxtemp_c;
    public Double maxtemp_f;
    public Double mintemp_c;
    public Double mintemp_f;
    public Double avgtemp_c;
    public Double avgtemp_f;
    public Double maxwind_mph;
    public Double maxwind_kph;
    public Double totalprecip_mm;
    public Double totalprecip_in;
    public Double totalsnow_cm;
    public Double avgvis_km;
    public Double avgvis_miles;
    public Double avghumidity;
    public Integer daily_chance_of_rain;
    public Integer daily_chance_of_snow;
    public Condition condition;
    public Double uv;
    @Json(name = "air_quality")
    public AirQuality airQuality;
}
