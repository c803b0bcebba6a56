/*
 * Next-hour forecast product: required metadata, minute and summary lists, plus optional name and
 * start and end strings. NextHourForecastJsonAdapter reads and writes it.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NextHourForecast(
    @field:Json(name = "name") override var name: String? = null,
    @field:Json(name = "metadata") override var metadata: Metadata,
    @field:Json(name = "forecastEnd") var forecastEnd: String? = null,
    @field:Json(name = "forecastStart") var forecastStart: String? = null,
    @field:Json(name = "minutes") var minutes: List<ForecastMinute>,
    @field:Json(name = "summary") var summary: List<ForecastPeriodSummary>,
) : ProductData()
