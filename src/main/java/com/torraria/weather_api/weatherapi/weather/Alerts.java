/*
 * Wraps the alert list, which stays null when the key is absent.
 */
package com.torraria.weather_api.weatherapi.weather;

import java.util.List;

/** WeatherAPI.com alerts. */
public class Alerts {
    public List<AlertItem> alert;
}
