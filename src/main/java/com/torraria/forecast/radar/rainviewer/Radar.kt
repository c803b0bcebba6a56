/*
 * Holds two optional lists of radar entries, read from the JSON keys past and nowcast.
 */
package com.torraria.forecast.radar.rainviewer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Radar(
    @Json(name = "past") val past: List<RadarItem>? = null,
    @Json(name = "nowcast") val nowcast: List<RadarItem>? = null,
)
