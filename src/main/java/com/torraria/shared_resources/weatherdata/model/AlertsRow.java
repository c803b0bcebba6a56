package com.torraria.shared_resources.weatherdata.model;

import java.util.Collection;

/** Row of the weather_alerts table: the alerts of one location. */
public class AlertsRow {
    public String query;
    public Collection<WeatherAlert> alerts;
}
