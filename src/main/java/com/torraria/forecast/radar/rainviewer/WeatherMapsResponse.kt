/*
 * Top-level response: an optional Radar, an integer generated that defaults to zero, and optional
 * host and version strings.
 */
package com.torraria.forecast.radar.rainviewer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherMapsResponse(
    @Json(name = "radar") val radar: Radar? = null,
    @Json(name = "generated") val generated: Int = 0,
    @Json(name = "host") val host: String? = null,
    @Json(name = "version") val version: String? = null,
)
