package com.torraria.weather_api.openweather.weather.onecall;

/** One minute of the One Call precipitation nowcast (mm/h). */
public class MinutelyItem {
    public long dt;
    public Float precipitation;
}
