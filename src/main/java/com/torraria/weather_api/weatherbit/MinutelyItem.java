package com.torraria.weather_api.weatherbit;

/** One minute of the Weatherbit nowcast (precipitation in mm/h). */
public class MinutelyItem {
    public Long ts;
    public String timestamp_utc;
    public Double precip;
    public Double snow;
    public Double temp;
}
