/*
 * Binds one observation from the data list of a current reply. The time comes both as the ob_time
 * string and as the ts number, and sunrise and sunset stay unparsed strings. Every field is boxed,
 * so any value the reply omits is null.
 */
package com.torraria.weather_api.weatherbit;

/** Weatherbit current observation; sunrise and sunset are UTC "HH:mm". */
public class CurrentDataItem {
    public Double lat;
    public Double lon;
    public String timezone;
    public String city_name;
    public String country_code;
    public String state_code;
    public String ob_time;
    public Long ts;
    public String sunrise;
    public String sunset;
    public Double temp;
    public Double app_temp;
    public Double rh;
    public Double dewpt;
    public Double pres;
    public Double slp;
    public Double wind_spd;
    public Double wind_gust_spd;
    public Integer wind_dir;
    public Double vis;
    public Integer clouds;
    public Double uv;
    public Double precip;
    public Double snow;
    public Integer aqi;
    public String pod;
    public WeatherInfo weather;
}
