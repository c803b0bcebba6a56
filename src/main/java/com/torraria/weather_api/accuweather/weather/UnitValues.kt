package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** An AccuWeather measurement in metric units: value, unit text (e.g. "C") and unit type id. */
data class Metric(
    @Json(name = "UnitType") val unitType: Int? = null,
    @Json(name = "Value") val value: Float? = null,
    @Json(name = "Unit") val unit: String? = null
)

/** An AccuWeather measurement in imperial units: value, unit text (e.g. "F") and unit type id. */
data class Imperial(
    @Json(name = "UnitType") val unitType: Int? = null,
    @Json(name = "Value") val value: Float? = null,
    @Json(name = "Unit") val unit: String? = null
)

/** An AccuWeather degree-day value (e.g. cooling degree days) in one unit. */
@JsonClass(generateAdapter = true)
data class Cooling(
    @Json(name = "UnitType") val unitType: Int? = null,
    @Json(name = "Value") val value: Float? = null,
    @Json(name = "Unit") val unit: String? = null
)
