package com.torraria.weather_api.here.weather;

/** HERE hourly forecast product. */
public class HourlyForecasts {
    public ForecastLocation forecastLocation;
}
