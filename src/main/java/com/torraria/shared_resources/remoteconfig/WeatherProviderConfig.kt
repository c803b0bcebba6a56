/*
 * Remote-config entry with two nullable source names and an enabled flag defaulting to false, read
 * and written by Moshi.
 */
package com.torraria.shared_resources.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherProviderConfig(
    @Json(name = "locSource") val locSource: String? = null,
    @Json(name = "newWeatherSource") val newWeatherSource: String? = null,
    @Json(name = "enabled") val isEnabled: Boolean = false,
)
