package com.torraria.weather_api.weatherapi.weather;

/** A WeatherAPI.com condition: localized text, icon URL and condition code (1000-1282). */
public class Condition {
    public String text;
    public String icon;
    public Integer code;
}
