package com.torraria.shared_resources.weatherdata.model;

import java.util.List;

/** Row of the forecasts table: the forecast lists of one location's weather. */
public class ForecastRow {
    public String query;
    public List<DayForecast> forecast;
    public List<WeatherSegment> txtForecast;
    public List<MinutelyForecast> minForecast;
    public List<AirQuality2> aqiForecast;

    public ForecastRow() {
    }

    public ForecastRow(WeatherData weather) {
        this.query = weather.query;
        this.forecast = weather.daily;
        this.txtForecast = weather.txtForecast;
        this.minForecast = weather.minutely;
        this.aqiForecast = weather.aqiForecast;
    }

    /** The daily forecasts. */
    public List<DayForecast> getItems() { return forecast; }

    /** The text forecasts, one or two per day. */
    public List<WeatherSegment> getValues() { return txtForecast; }
}
