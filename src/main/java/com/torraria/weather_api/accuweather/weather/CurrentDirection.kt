/*
 * Holds a direction as an English label, an integer Degrees value and a localized label, each
 * optional and null by default.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentDirection(
    @Json(name = "English") val english: String? = null,
    @Json(name = "Degrees") val degrees: Int? = null,
    @Json(name = "Localized") val localized: String? = null
)
