package com.torraria.weather_api.accuweather.weather

import moshi.Json
import moshi.JsonClass

/**
 * Fields default to null, so an absent key leaves them null.
 */
@JsonClass(generateAdapter = true)
public data class CurrentVisibility(
  @Json(name = "Metric")
  public var metric: Metric? = null,
  @Json(name = "Imperial")
  public var imperial: Imperial? = null
)
