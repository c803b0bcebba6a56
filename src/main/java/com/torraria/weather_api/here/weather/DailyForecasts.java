package com.torraria.weather_api.here.weather;

/** HERE 7-day simple forecast product. */
public class DailyForecasts {
    public ForecastLocation forecastLocation;
}
