package com.torraria.weather_api.openweather.weather;

/** OpenWeatherMap wind: speed (m/s unless other units were asked for), direction in degrees, gust. */
public class Wind {
    public Float speed;
    public Integer deg;
    public Float gust;
}
