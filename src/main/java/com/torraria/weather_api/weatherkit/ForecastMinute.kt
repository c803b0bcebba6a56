package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One minute of WeatherKit's next-hour forecast (forecastNextHour.minutes). All three fields are
 * required.
 */
@JsonClass(generateAdapter = true)
data class ForecastMinute(
    @Json(name = "precipitationChance")
    val precipitationChance: Float,
    @Json(name = "precipitationIntensity")
    val precipitationIntensity: Float,
    @Json(name = "startTime")
    val startTime: String,
)
