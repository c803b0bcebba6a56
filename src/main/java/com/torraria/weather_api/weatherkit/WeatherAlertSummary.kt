/*
 * Holds one weather alert, with each property bound to the JSON key of the same name. The
 * properties that default to null may be absent from the input, and every other property is
 * required and non-null.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The six defaulted properties are the ones whose bits the adapter tracks. Adding or reordering
 * parameters shifts those bit positions and changes the reflective constructor signature the
 * adapter looks up.
 */
@JsonClass(generateAdapter = true)
data class WeatherAlertSummary(
    @Json(name = "areaId") val areaId: String? = null,
    @Json(name = "areaName") val areaName: String? = null,
    @Json(name = "certainty") val certainty: String,
    @Json(name = "countryCode") val countryCode: String,
    @Json(name = "description") val description: String,
    @Json(name = "detailsUrl") val detailsUrl: String? = null,
    @Json(name = "effectiveTime") val effectiveTime: String,
    @Json(name = "eventEndTime") val eventEndTime: String? = null,
    @Json(name = "eventOnsetTime") val eventOnsetTime: String? = null,
    @Json(name = "expireTime") val expireTime: String,
    @Json(name = "id") val id: String,
    @Json(name = "issuedTime") val issuedTime: String,
    @Json(name = "responses") val responses: List<String>,
    @Json(name = "severity") val severity: String,
    @Json(name = "source") val source: String,
    @Json(name = "urgency") val urgency: String? = null,
)
