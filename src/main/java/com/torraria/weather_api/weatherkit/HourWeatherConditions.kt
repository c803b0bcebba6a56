package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One hour of WeatherKit's hourly forecast (forecastHourly.hours). Written as
 * HourWeatherConditionsJsonAdapter reads and writes it: the parameter order and types are the ones
 * of the adapter's reflective constructor lookup. The six properties with a default may be missing
 * from the JSON; daylight has no default but may be null.
 */
@JsonClass(generateAdapter = true)
data class HourWeatherConditions(
    @Json(name = "cloudCover")
    val cloudCover: Float,
    @Json(name = "conditionCode")
    val conditionCode: String,
    @Json(name = "daylight")
    val daylight: Boolean?,
    @Json(name = "forecastStart")
    val forecastStart: String,
    @Json(name = "humidity")
    val humidity: Float,
    @Json(name = "precipitationChance")
    val precipitationChance: Float,
    @Json(name = "precipitationType")
    val precipitationType: String,
    @Json(name = "pressure")
    val pressure: Float,
    @Json(name = "pressureTrend")
    val pressureTrend: String? = null,
    @Json(name = "snowfallIntensity")
    val snowfallIntensity: Float? = null,
    @Json(name = "temperature")
    val temperature: Float,
    @Json(name = "temperatureApparent")
    val temperatureApparent: Float,
    @Json(name = "temperatureDewPoint")
    val temperatureDewPoint: Float? = null,
    @Json(name = "uvIndex")
    val uvIndex: Int,
    @Json(name = "visibility")
    val visibility: Float,
    @Json(name = "windDirection")
    val windDirection: Int? = null,
    @Json(name = "windGust")
    val windGust: Float? = null,
    @Json(name = "windSpeed")
    val windSpeed: Float,
    @Json(name = "precipitationAmount")
    val precipitationAmount: Float? = null,
)
