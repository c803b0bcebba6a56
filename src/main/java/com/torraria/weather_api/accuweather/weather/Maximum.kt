package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The maximum of an AccuWeather daily range (e.g. RealFeelTemperatureShade) in the unit the request
 * asked for: value, unit text (e.g. "C") and unit type id. Absent keys leave the fields null.
 */
@JsonClass(generateAdapter = true)
data class Maximum(
    @Json(name = "UnitType") val unitType: Int? = null,
    @Json(name = "Value") val value: Float? = null,
    @Json(name = "Unit") val unit: String? = null
)
