/*
 * Holds optional Metric and Imperial minimum readings from same-named JSON keys, both null by
 * default.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentMinimum(
    @Json(name = "Metric") val metric: Metric? = null,
    @Json(name = "Imperial") val imperial: Imperial? = null
)
