/*
 * Holds optional Metric and Imperial dew point readings from same-named JSON keys; both default to
 * null.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentDewPoint(
    @Json(name = "Metric") val metric: Metric? = null,
    @Json(name = "Imperial") val imperial: Imperial? = null
)
