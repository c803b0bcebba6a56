package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as n_2

/**
 * Both properties default to null, so either key may be absent.
 */
@n_2(generateAdapter = true)
data class RealFeelTemperatureShade(
    @j_2(name = "Minimum")
    var minimum: Minimum? = null,
    @j_2(name = "Maximum")
    var maximum: Maximum? = null
)
