/*
 * Holds a rain amount as nullable unit type, value and unit from JSON, all defaulting to null.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rain(
    @Json(name = "UnitType")
    var unitType: Int? = null,
    @Json(name = "Value")
    var value: Float? = null,
    @Json(name = "Unit")
    var unit: String? = null
)
