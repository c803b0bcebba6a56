package com.torraria.weather_api.here.weather;

import com.squareup.moshi.Json;

/** A time segment of a HERE alert ("A"-"F" parts of a weekday). */
public class TimeSegmentItem {
    public String value;
    public String segment;
    @Json(name = "day_of_week")
    public String day_of_week;
}
