/*
 * Holds one day of the One Call forecast. temp and feelsLike are nested objects split by part of
 * the day.
 */
package com.torraria.weather_api.openweather.weather.onecall;

import com.squareup.moshi.Json;
import java.util.List;

/** One day of the One Call forecast; rain and snow are the day totals in mm. */
public class DailyItem {
    /**
     * Being a primitive, dt reads as 0 when absent, while the boxed fields below read as null.
     */
    public long dt;
    public Long sunrise;
    public Long sunset;
    public Long moonrise;
    public Long moonset;
    @Json(name = "moon_phase")
    public Double moonPhase;
    public Temp temp;
    @Json(name = "feels_like")
    public FeelsLike feelsLike;
    public Float pressure;
    public Integer humidity;
    @Json(name = "dew_point")
    public Float dewPoint;
    @Json(name = "wind_speed")
    public Float windSpeed;
    @Json(name = "wind_deg")
    public Integer windDeg;
    @Json(name = "wind_gust")
    public Float windGust;
    public List<com.torraria.weather_api.openweather.weather.WeatherItem> weather;
    public Integer clouds;
    public Float pop;
    /**
     * rain and snow are plain Floats here, whereas Current and HourlyItem read them as Rain and
     * Snow objects.
     */
    public Float rain;
    public Float snow;
    public Float uvi;
}
