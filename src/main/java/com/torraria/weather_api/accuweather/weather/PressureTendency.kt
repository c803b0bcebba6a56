/*
 * Holds nullable Code and LocalizedText strings from JSON, both defaulting to null.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PressureTendency(
    @Json(name = "Code")
    var code: String? = null,
    @Json(name = "LocalizedText")
    var localizedText: String? = null
)
