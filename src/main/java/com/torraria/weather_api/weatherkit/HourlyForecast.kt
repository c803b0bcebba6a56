/*
 * Pairs the required metadata with an optional name and an optional list of hourly conditions,
 * overriding ProductData's name and metadata.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HourlyForecast(
    @Json(name = "name")
    override var name: String? = null,
    @Json(name = "metadata")
    override var metadata: Metadata,
    @Json(name = "hours")
    var hours: List<HourWeatherConditions>? = null
) : ProductData()
