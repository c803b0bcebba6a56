package com.torraria.weather_api.here.weather;

import java.util.List;

/** A HERE forecast place and its forecasts. */
public class ForecastLocation {
    public List<ForecastItem> forecast;
    public String country;
    public String state;
    public String city;
    public Double latitude;
    public Double longitude;
    public Integer timezone;
}
