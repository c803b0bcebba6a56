/*
 * Pairs optional Metric and Imperial values, null by default, bound to the JSON keys "Metric" and
 * "Imperial" for Moshi.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CurrentRealFeelTemperature(
  @Json(name = "Metric")
  public var metric: Metric? = null,
  @Json(name = "Imperial")
  public var imperial: Imperial? = null
)
