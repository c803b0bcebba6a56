/*
 * Optional Metric and Imperial values with null defaults; @JsonClass asks Moshi's code generator
 * to build its adapter.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CurrentVisibility(
  @Json(name = "Metric")
  public var metric: Metric? = null,
  @Json(name = "Imperial")
  public var imperial: Imperial? = null
)
