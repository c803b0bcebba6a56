/*
 * Model of an AQICN data object with one nullable, null-defaulted property per JSON key, so a key
 * missing from the payload stays null.
 */
package com.torraria.weather_api.aqicn

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi resolves this annotation by loading a class named DataJsonAdapter from this package.
 */
@JsonClass(generateAdapter = true)
data class Data(
    @param:Json(name = "iaqi") val iaqi: Iaqi? = null,
    @param:Json(name = "debug") val debug: Debug? = null,
    @param:Json(name = "city") val city: City? = null,
    @param:Json(name = "aqi") val aqi: Int? = null,
    @param:Json(name = "forecast") val forecast: Forecast? = null,
    @param:Json(name = "time") val time: Time? = null,
    @param:Json(name = "idx") val idx: Int? = null,
    @param:Json(name = "attributions") val attributions: List<AttributionsItem>? = null,
    @param:Json(name = "dominentpol") val dominentpol: String? = null
)
