package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One period of WeatherKit's next-hour summary (forecastNextHour.summary): a stretch of minutes
 * with the same precipitation condition ("clear", "rain", "snow", ...). endTime is absent for the
 * last, open-ended period.
 */
@JsonClass(generateAdapter = true)
data class ForecastPeriodSummary(
    @Json(name = "condition")
    val condition: String,
    @Json(name = "endTime")
    val endTime: String? = null,
    @Json(name = "precipitationChance")
    val precipitationChance: Float,
    @Json(name = "precipitationIntensity")
    val precipitationIntensity: Float,
    @Json(name = "startTime")
    val startTime: String,
)
