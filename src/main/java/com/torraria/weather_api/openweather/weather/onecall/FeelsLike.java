package com.torraria.weather_api.openweather.weather.onecall;

/** Day apparent temperatures of a One Call day. */
public class FeelsLike {
    public Float day;
    public Float night;
    public Float eve;
    public Float morn;
}
