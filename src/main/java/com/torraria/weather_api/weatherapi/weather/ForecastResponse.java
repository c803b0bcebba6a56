/*
 * Binds the four top-level parts of a forecast reply; any part absent from the JSON stays null.
 */
package com.torraria.weather_api.weatherapi.weather;

/** WeatherAPI.com forecast.json response. */
public class ForecastResponse {
    public Location location;
    public Current current;
    public Forecast forecast;
    public Alerts alerts;
}
