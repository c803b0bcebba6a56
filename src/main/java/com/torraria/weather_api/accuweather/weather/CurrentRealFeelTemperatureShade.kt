/*
 * Two nullable, mutable properties, Metric and Imperial, that default to null and map to the JSON
 * keys "Metric" and "Imperial".
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CurrentRealFeelTemperatureShade(
  @Json(name = "Metric")
  public var metric: Metric? = null,
  @Json(name = "Imperial")
  public var imperial: Imperial? = null
)
