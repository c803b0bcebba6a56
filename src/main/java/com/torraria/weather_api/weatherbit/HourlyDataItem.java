/*
 * Binds one hour from the data list of an hourly reply, with its time given as ts and as local and
 * UTC strings. Every field is boxed, so an omitted value reads as null.
 */
package com.torraria.weather_api.weatherbit;

/** One Weatherbit forecast hour. */
public class HourlyDataItem {
    public Long ts;
    public String timestamp_local;
    public String timestamp_utc;
    public Double temp;
    public Double app_temp;
    public Double rh;
    public Double dewpt;
    public Double pres;
    public Double slp;
    public Double wind_spd;
    public Double wind_gust_spd;
    public Integer wind_dir;
    public Integer clouds;
    public Double vis;
    public Double uv;
    public Integer pop;
    public Double precip;
    public Double snow;
    public String pod;
    public WeatherInfo weather;
}
