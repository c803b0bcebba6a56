/*
 * Models one current-conditions reading read from JSON, with each property bound to the same-named
 * key by @Json. Properties that default to null may be absent from the input, and all the others
 * are required. It subclasses ProductData and overrides its name and metadata.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * CurrentWeatherJsonAdapter depends on this exact parameter order in its key list, its constructor
 * signature and its mask bits. Adding, removing or reordering a parameter needs matching changes
 * there.
 */
@JsonClass(generateAdapter = true)
data class CurrentWeather (
    @Json(name = "name")
    override val name: String? = null,
    @Json(name = "metadata")
    override val metadata: Metadata,
    @Json(name = "asOf")
    val asOf: String,
    @Json(name = "cloudCover")
    val cloudCover: Float? = null,
    @Json(name = "cloudCoverLowAltPct")
    val cloudCoverLowAltPct: Float? = null,
    @Json(name = "cloudCoverMidAltPct")
    val cloudCoverMidAltPct: Float? = null,
    @Json(name = "cloudCoverHighAltPct")
    val cloudCoverHighAltPct: Float? = null,
    @Json(name = "conditionCode")
    val conditionCode: String,
    @Json(name = "daylight")
    val daylight: Boolean? = null,
    @Json(name = "humidity")
    val humidity: Float,
    @Json(name = "precipitationIntensity")
    val precipitationIntensity: Float,
    @Json(name = "pressure")
    val pressure: Float,
    @Json(name = "pressureTrend")
    val pressureTrend: String,
    @Json(name = "temperature")
    val temperature: Float,
    @Json(name = "temperatureApparent")
    val temperatureApparent: Float,
    @Json(name = "temperatureDewPoint")
    val temperatureDewPoint: Float,
    @Json(name = "uvIndex")
    val uvIndex: Int,
    @Json(name = "visibility")
    val visibility: Float,
    @Json(name = "windDirection")
    val windDirection: Int? = null,
    @Json(name = "windGust")
    val windGust: Float? = null,
    @Json(name = "windSpeed")
    val windSpeed: Float
) : ProductData()
