/*
 * Holds one day-part forecast read from JSON. Every field is required except windDirection, which
 * may be null or absent.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The windDirection default applies only to direct construction. DayPartForecastJsonAdapter passes
 * all eleven arguments, with null when the key is missing.
 */
@JsonClass(generateAdapter = true)
data class DayPartForecast(
    @Json(name = "cloudCover")
    val cloudCover: Float,
    @Json(name = "conditionCode")
    val conditionCode: String,
    @Json(name = "forecastEnd")
    val forecastEnd: String,
    @Json(name = "forecastStart")
    val forecastStart: String,
    @Json(name = "humidity")
    val humidity: Float,
    @Json(name = "precipitationAmount")
    val precipitationAmount: Float,
    @Json(name = "precipitationChance")
    val precipitationChance: Float,
    @Json(name = "precipitationType")
    val precipitationType: String,
    @Json(name = "snowfallAmount")
    val snowfallAmount: Float,
    @Json(name = "windDirection")
    val windDirection: Int? = null,
    @Json(name = "windSpeed")
    val windSpeed: Float,
)
