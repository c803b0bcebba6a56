package com.torraria.weather_api.aqicn

import com.squareup.moshi.Json

/** Individual air quality sub-indexes of a WAQI station (each value in `v`). */
data class Iaqi(
    @param:Json(name = "co") val co: H? = null,
    @param:Json(name = "no2") val no2: H? = null,
    @param:Json(name = "o3") val o3: H? = null,
    @param:Json(name = "pm10") val pm10: H? = null,
    @param:Json(name = "pm25") val pm25: H? = null,
    @param:Json(name = "so2") val so2: H? = null,
    @param:Json(name = "h") val h: H? = null,
    @param:Json(name = "p") val p: H? = null,
    @param:Json(name = "t") val t: H? = null,
    @param:Json(name = "w") val w: H? = null
)

/** The WAQI station's city: name, coordinates [lat, lon] and page. */
data class City(
    @param:Json(name = "name") val name: String? = null,
    @param:Json(name = "geo") val geo: List<Double>? = null,
    @param:Json(name = "url") val url: String? = null
)

/** Measurement time of a WAQI station: local text, offset ("+01:00"), epoch seconds and ISO text. */
data class Time(
    @param:Json(name = "s") val s: String? = null,
    @param:Json(name = "tz") val tz: String? = null,
    @param:Json(name = "v") val v: Long? = null,
    @param:Json(name = "iso") val iso: String? = null
)

/** A data source credited for a WAQI station. */
data class AttributionsItem(
    @param:Json(name = "name") val name: String? = null,
    @param:Json(name = "url") val url: String? = null
)

/** Daily WAQI forecasts per pollutant. */
data class Daily(
    @param:Json(name = "o3") val o3: List<ForecastItem>? = null,
    @param:Json(name = "pm10") val pm10: List<ForecastItem>? = null,
    @param:Json(name = "pm25") val pm25: List<ForecastItem>? = null,
    @param:Json(name = "uvi") val uvi: List<ForecastItem>? = null
)

/** One day of a WAQI pollutant forecast ("yyyy-MM-dd" and the day's index average, max and min). */
data class ForecastItem(
    @param:Json(name = "day") val day: String? = null,
    @param:Json(name = "avg") val avg: Int? = null,
    @param:Json(name = "max") val max: Int? = null,
    @param:Json(name = "min") val min: Int? = null
)
