package com.torraria.weather_api.openweather.weather;

/** An OpenWeatherMap weather condition: id (e.g. 800), group, description and icon code (e.g. "01d"). */
public class WeatherItem {
    public int id;
    public String main;
    public String description;
    public String icon;
}
