package com.torraria.weather_api.openweather.weather.onecall;

/** Day temperatures of a One Call day. */
public class Temp {
    public Float day;
    public Float min;
    public Float max;
    public Float night;
    public Float eve;
    public Float morn;
}
