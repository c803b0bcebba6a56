/*
 * Binds one forecast day, giving its date both as the "date" text and as dateEpoch, read from
 * "date_epoch", next to the day summary and the hour list.
 */
package com.torraria.weather_api.weatherapi.weather;

import com.squareup.moshi.Json;
import java.util.List;

/** One forecast day of WeatherAPI.com. */
public class ForecastdayItem {
    public String date;
    @Json(name = "date_epoch")
    public Long dateEpoch;
    public Day day;
    public Astro astro;
    public List<HourItem> hour;
}
