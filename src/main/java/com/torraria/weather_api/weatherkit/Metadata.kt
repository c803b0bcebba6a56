/*
 * Holds the fields of the metadata JSON object carried by HourlyForecast, and @JsonClass asks
 * Moshi to generate its adapter. Five non-null properties have no default: expireTime, latitude,
 * longitude, readTime and version. Every construction must therefore supply them, while every
 * other property defaults to null.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "attributionURL")
    var attributionURL: String? = null,
    @Json(name = "expireTime")
    var expireTime: String,
    @Json(name = "language")
    var language: String? = null,
    @Json(name = "latitude")
    var latitude: Float,
    @Json(name = "longitude")
    var longitude: Float,
    @Json(name = "providerLogo")
    var providerLogo: String? = null,
    @Json(name = "providerName")
    var providerName: String? = null,
    @Json(name = "readTime")
    var readTime: String,
    @Json(name = "reportedTime")
    var reportedTime: String? = null,
    @Json(name = "temporarilyUnavailable")
    var temporarilyUnavailable: Boolean? = null,
    @Json(name = "units")
    var units: String? = null,
    @Json(name = "version")
    var version: Int
)
