package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as n_2

/**
 * All three properties default to null, so every key is optional.
 */
@n_2(generateAdapter = true)
data class Rain(
    @j_2(name = "UnitType")
    var unitType: Int? = null,
    @j_2(name = "Value")
    var value: Float? = null,
    @j_2(name = "Unit")
    var unit: String? = null
)
