package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as n_2

/**
 * Same shape as Rain, with every property defaulting to null.
 */
@n_2(generateAdapter = true)
data class RealFeelTemperature(
    @j_2(name = "UnitType")
    var unitType: Int? = null,
    @j_2(name = "Value")
    var value: Float? = null,
    @j_2(name = "Unit")
    var unit: String? = null
)
