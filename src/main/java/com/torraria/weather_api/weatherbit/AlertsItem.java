/*
 * Binds one alert: its text, its start and end times kept as unparsed strings in UTC and local
 * form, and a list of region strings.
 */
package com.torraria.weather_api.weatherbit;

import java.util.List;

/** A Weatherbit alert. */
public class AlertsItem {
    public String title;
    public String description;
    public String severity;
    public String effective_utc;
    public String effective_local;
    public String expires_utc;
    public String expires_local;
    public String uri;
    public List<String> regions;
}
