package com.torraria.shared_resources.weatherdata.model;

import java.time.ZonedDateTime;

/** Row of the hourly forecasts table: one hour of one location's forecast. */
public class ForecastRecord {
    public String query;
    public ZonedDateTime dateTime;
    public HourlyForecast forecast;

    public ForecastRecord() {
    }

    public ForecastRecord(String query, HourlyForecast forecast) {
        this.query = query;
        this.forecast = forecast;
        this.dateTime = forecast != null ? forecast.time : null;
    }
}
