package com.torraria.weather_api.weatherapi.weather;

/** Sun and moon of a WeatherAPI.com forecast day (local times like "06:12 AM"). */
public class Astro {
    public String sunrise;
    public String sunset;
    public String moonrise;
    public String moonset;
    public String moon_phase;
    public Integer moon_illumination;
}
