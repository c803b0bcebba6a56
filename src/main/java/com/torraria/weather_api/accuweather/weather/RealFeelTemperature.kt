/*
 * Holds a real-feel temperature as nullable UnitType, Value and Unit fields mapped from JSON, each
 * defaulting to null.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealFeelTemperature(
    @Json(name = "UnitType")
    var unitType: Int? = null,
    @Json(name = "Value")
    var value: Float? = null,
    @Json(name = "Unit")
    var unit: String? = null
)
