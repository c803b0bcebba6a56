/*
 * Holds a snow amount with the same nullable UnitType, Value and Unit shape as Rain, defaulting to
 * null.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Snow(
    @Json(name = "UnitType")
    var unitType: Int? = null,
    @Json(name = "Value")
    var value: Float? = null,
    @Json(name = "Unit")
    var unit: String? = null
)
