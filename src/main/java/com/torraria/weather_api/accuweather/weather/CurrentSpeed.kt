/*
 * Optional Metric and Imperial values, null unless set, that Moshi fills from the "Metric" and
 * "Imperial" JSON keys.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CurrentSpeed(
  @Json(name = "Metric")
  public var metric: Metric? = null,
  @Json(name = "Imperial")
  public var imperial: Imperial? = null
)
