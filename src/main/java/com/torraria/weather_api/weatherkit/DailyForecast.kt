/*
 * Holds one daily forecast read from JSON: metadata is required, while name, the list of day
 * conditions and learnMoreURL may be absent.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyForecast(
    @Json(name = "name")
    override val name: String? = null,
    @Json(name = "metadata")
    override val metadata: Metadata,
    @Json(name = "days")
    val days: List<DayWeatherConditions?>? = null,
    @Json(name = "learnMoreURL")
    val learnMoreURL: String? = null,
) : ProductData()
