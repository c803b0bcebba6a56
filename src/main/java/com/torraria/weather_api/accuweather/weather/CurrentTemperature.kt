/*
 * Mutable holder of a nullable Metric and a nullable Imperial; Moshi codegen builds its adapter
 * from these annotations.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CurrentTemperature(
  @Json(name = "Metric")
  public var metric: Metric? = null,
  @Json(name = "Imperial")
  public var imperial: Imperial? = null
)
