/*
 * Binds a daily forecast reply: the place's name, coordinates, time zone and codes, followed by
 * the days in data. Anything absent stays null.
 */
package com.torraria.weather_api.weatherbit;

import java.util.List;

/** Weatherbit daily forecast response. */
public class ForecastResponse {
    public String city_name;
    public Double lat;
    public Double lon;
    public String timezone;
    public String country_code;
    public String state_code;
    public List<ForecastDataItem> data;
}
