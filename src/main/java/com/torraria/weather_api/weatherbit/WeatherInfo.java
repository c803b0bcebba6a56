package com.torraria.weather_api.weatherbit;

/** A Weatherbit condition: icon id (e.g. "c01d"), code (e.g. 800) and description. */
public class WeatherInfo {
    public String icon;
    public Integer code;
    public String description;
}
