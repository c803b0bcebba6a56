/*
 * Holds optional Metric and Imperial readings from same-named JSON keys, each null by default.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentCeiling(
    @Json(name = "Metric") val metric: Metric? = null,
    @Json(name = "Imperial") val imperial: Imperial? = null
)
