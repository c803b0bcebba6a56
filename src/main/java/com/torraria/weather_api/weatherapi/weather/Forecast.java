/*
 * Wraps the list of forecast days, which stays null when the reply lacks the key.
 */
package com.torraria.weather_api.weatherapi.weather;

import java.util.List;

/** WeatherAPI.com forecast days. */
public class Forecast {
    public List<ForecastdayItem> forecastday;
}
