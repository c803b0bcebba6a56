package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as n_2

/**
 * Only metadata has no default; name and hours fall back to null.
 */
@n_2(generateAdapter = true)
data class HourlyForecast(
    @j_2(name = "name")
    override var name: String? = null,
    @j_2(name = "metadata")
    override var metadata: Metadata,
    @j_2(name = "hours")
    var hours: List<HourWeatherConditions>? = null
) : ProductData()
