/*
 * Holds one hour of the One Call forecast, with the same measurement fields as Current plus pop.
 */
package com.torraria.weather_api.openweather.weather.onecall;

import com.squareup.moshi.Json;
import java.util.List;

/** One hour of the One Call forecast. */
public class HourlyItem {
    /**
     * A missing dt leaves 0 because the field is a primitive long; the boxed fields stay null
     * instead.
     */
    public long dt;
    public Float temp;
    @Json(name = "feels_like")
    public Float feelsLike;
    public Float pressure;
    public Integer humidity;
    @Json(name = "dew_point")
    public Float dewPoint;
    public Float uvi;
    public Integer clouds;
    public Integer visibility;
    @Json(name = "wind_speed")
    public Float windSpeed;
    @Json(name = "wind_deg")
    public Integer windDeg;
    @Json(name = "wind_gust")
    public Float windGust;
    public List<com.torraria.weather_api.openweather.weather.WeatherItem> weather;
    public Float pop;
    /**
     * rain and snow are Rain and Snow objects here, unlike the plain Float totals in DailyItem.
     */
    public com.torraria.weather_api.openweather.weather.Rain rain;
    public com.torraria.weather_api.openweather.weather.Snow snow;
}
