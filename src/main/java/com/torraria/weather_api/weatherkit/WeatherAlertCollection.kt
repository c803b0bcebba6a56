/*
 * Alert product: required metadata and alerts list, plus optional name and details URL.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherAlertCollection(
    @field:Json(name = "name") override var name: String? = null,
    @field:Json(name = "metadata") override var metadata: Metadata,
    @field:Json(name = "alerts") var alerts: List<WeatherAlertSummary>,
    @field:Json(name = "detailsUrl") var detailsUrl: String? = null,
) : ProductData()
