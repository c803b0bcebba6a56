/*
 * Binds one day from the data list of a daily forecast reply. The date comes both as the
 * valid_date string and as ts. The sun and moon times are numbers here, whereas sunrise and sunset
 * in CurrentDataItem are text. Every field is boxed and stays null when the reply omits it.
 */
package com.torraria.weather_api.weatherbit;

/** One Weatherbit forecast day; the *_ts times are epoch seconds. */
public class ForecastDataItem {
    public String valid_date;
    public Long ts;
    public Double max_temp;
    public Double min_temp;
    public Double high_temp;
    public Double low_temp;
    public Double app_max_temp;
    public Double app_min_temp;
    public Double rh;
    public Double dewpt;
    public Double pres;
    public Double wind_spd;
    public Double wind_gust_spd;
    public Integer wind_dir;
    public Integer clouds;
    public Double vis;
    public Double uv;
    public Integer pop;
    public Double precip;
    public Double snow;
    public Long sunrise_ts;
    public Long sunset_ts;
    public Long moonrise_ts;
    public Long moonset_ts;
    public Double moon_phase_lunation;
    public WeatherInfo weather;
}
