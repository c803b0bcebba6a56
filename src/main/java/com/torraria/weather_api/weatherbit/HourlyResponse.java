/*
 * Binds an hourly reply: the city name, the time zone and the hour list, each null when absent.
 */
package com.torraria.weather_api.weatherbit;

import java.util.List;

/** Weatherbit hourly forecast response. */
public class HourlyResponse {
    public String city_name;
    public String timezone;
    public List<HourlyDataItem> data;
}
