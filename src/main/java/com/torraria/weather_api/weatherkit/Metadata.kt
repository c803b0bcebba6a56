package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as n_2

/**
 * expireTime, latitude, longitude, readTime and version have no default. Each must be present and
 * non-null for an instance to be built.
 */
@n_2(generateAdapter = true)
data class Metadata(
    @j_2(name = "attributionURL")
    var attributionURL: String? = null,
    @j_2(name = "expireTime")
    var expireTime: String,
    @j_2(name = "language")
    var language: String? = null,
    @j_2(name = "latitude")
    var latitude: Float,
    @j_2(name = "longitude")
    var longitude: Float,
    @j_2(name = "providerLogo")
    var providerLogo: String? = null,
    @j_2(name = "providerName")
    var providerName: String? = null,
    @j_2(name = "readTime")
    var readTime: String,
    @j_2(name = "reportedTime")
    var reportedTime: String? = null,
    @j_2(name = "temporarilyUnavailable")
    var temporarilyUnavailable: Boolean? = null,
    @j_2(name = "units")
    var units: String? = null,
    @j_2(name = "version")
    var version: Int
)
