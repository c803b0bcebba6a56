/*
 * Model for the forecast object, wrapping its optional daily data.
 */
package com.torraria.weather_api.aqicn

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Forecast(
    @param:Json(name = "daily") val daily: Daily? = null
)
