package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as n_2

/**
 * Every property defaults to null, so any key may be omitted.
 */
@n_2(generateAdapter = true)
data class Snow(
    @j_2(name = "UnitType")
    var unitType: Int? = null,
    @j_2(name = "Value")
    var value: Float? = null,
    @j_2(name = "Unit")
    var unit: String? = null
)
