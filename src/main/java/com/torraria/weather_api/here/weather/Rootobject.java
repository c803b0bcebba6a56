package com.torraria.weather_api.here.weather;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * HERE Weather report.json response with the products the app asks for, or an error
 * ({"Type": "Invalid Request", ...} or {"error": "Unauthorized", ...}).
 */
public class Rootobject {
    public Observations observations;
    public DailyForecasts dailyForecasts;
    public HourlyForecasts hourlyForecasts;
    public Astronomy astronomy;
    public Alerts alerts;
    public NwsAlerts nwsAlerts;
    public String feedCreation;
    public Boolean metric;
    @Json(name = "Type")
    public String type;
    @Json(name = "Message")
    public List<String> message;
    public String error;
    @Json(name = "error_description")
    public String errorDescription;

    /** The error kind ("Invalid Request", "Unauthorized"), or null for a report. */
    public String status() {
        return type != null ? type : error;
    }
}
