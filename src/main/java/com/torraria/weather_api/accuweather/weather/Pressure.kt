package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * AccuWeather's current-conditions pressure, in both unit systems (e.g. mb and inHg). Absent keys
 * leave the fields null.
 */
@JsonClass(generateAdapter = true)
data class Pressure(
    @Json(name = "Metric") val metric: Metric? = null,
    @Json(name = "Imperial") val imperial: Imperial? = null
)
