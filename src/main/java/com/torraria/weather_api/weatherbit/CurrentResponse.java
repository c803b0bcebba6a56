package com.torraria.weather_api.weatherbit;

import java.util.List;

/** Weatherbit current response (units=M: °C, m/s, mb, km, mm). */
public class CurrentResponse {
    public Integer count;
    public List<CurrentDataItem> data;
    public List<MinutelyItem> minutely;
    public List<AlertsItem> alerts;
}
