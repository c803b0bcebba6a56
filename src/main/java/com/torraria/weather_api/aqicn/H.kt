/*
 * Model holding one optional numeric reading under the key v.
 */
package com.torraria.weather_api.aqicn

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class H(
    @param:Json(name = "v") val v: Double? = null
)
