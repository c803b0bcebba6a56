package com.torraria.weather_api.dramevex.weather;

import java.util.List;

/** A Dramevex time-series response: per parameter (e.g. "t_2m:C") the values at each coordinate and time. */
public class WeatherResponse {
    public String version;
    public String user;
    public String dateGenerated;
    public String status;
    public List<DataItem> data;
}
