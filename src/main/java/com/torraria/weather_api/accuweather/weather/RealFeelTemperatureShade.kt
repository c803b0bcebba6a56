/*
 * Holds nullable Minimum and Maximum values read from same-named JSON keys, both defaulting to
 * null.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealFeelTemperatureShade(
    @Json(name = "Minimum")
    var minimum: Minimum? = null,
    @Json(name = "Maximum")
    var maximum: Maximum? = null
)
