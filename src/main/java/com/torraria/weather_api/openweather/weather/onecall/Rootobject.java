package com.torraria.weather_api.openweather.weather.onecall;

import com.squareup.moshi.Json;
import java.util.List;

/** OpenWeatherMap One Call response (standard units: Kelvin, m/s, hPa, metres). */
public class Rootobject {
    public double lat;
    public double lon;
    public String timezone;
    @Json(name = "timezone_offset")
    public int timezoneOffset;
    public Current current;
    public List<MinutelyItem> minutely;
    public List<HourlyItem> hourly;
    public List<DailyItem> daily;
    public List<AlertsItem> alerts;
}
