/*
 * Model for the debug object, holding its optional sync string.
 */
package com.torraria.weather_api.aqicn

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Debug(
    @param:Json(name = "sync") val sync: String? = null
)
