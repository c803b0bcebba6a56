package com.torraria.weather_api.openweather.weather.onecall;

import com.squareup.moshi.Json;

/** A One Call alert: issuer, event, start and end (epoch seconds), text. */
public class AlertsItem {
    @Json(name = "sender_name")
    public String senderName;
    public String event;
    public long start;
    public long end;
    public String description;
}
