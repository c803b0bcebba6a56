/*
 * One radar entry: an optional path string and an integer time that defaults to zero.
 */
package com.torraria.forecast.radar.rainviewer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarItem(
    @Json(name = "path") val path: String? = null,
    @Json(name = "time") val time: Int = 0,
)
