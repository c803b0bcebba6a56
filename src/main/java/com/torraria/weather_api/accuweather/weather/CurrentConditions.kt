package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Json

/**
 * One item of AccuWeather's current conditions (/currentconditions/v1/{key}?details=true, a JSON
 * array of one). Every key may be absent; the detail keys only come with details=true. Read
 * reflectively (app.analytics.JsonConverter's KotlinJsonAdapterFactory), as Metric and Imperial are;
 * the unit pairs use their own adapters.
 */
data class CurrentConditions(
    @Json(name = "LocalObservationDateTime") val localObservationDateTime: String? = null,
    @Json(name = "EpochTime") val epochTime: Long? = null,
    @Json(name = "WeatherText") val weatherText: String? = null,
    @Json(name = "WeatherIcon") val weatherIcon: Int? = null,
    @Json(name = "HasPrecipitation") val hasPrecipitation: Boolean? = null,
    @Json(name = "PrecipitationType") val precipitationType: String? = null,
    @Json(name = "IsDayTime") val isDayTime: Boolean? = null,
    @Json(name = "Temperature") val temperature: CurrentTemperature? = null,
    @Json(name = "RealFeelTemperature") val realFeelTemperature: CurrentRealFeelTemperature? = null,
    @Json(name = "RealFeelTemperatureShade") val realFeelTemperatureShade: CurrentRealFeelTemperatureShade? = null,
    @Json(name = "RelativeHumidity") val relativeHumidity: Int? = null,
    @Json(name = "DewPoint") val dewPoint: CurrentDewPoint? = null,
    @Json(name = "Wind") val wind: CurrentWind? = null,
    @Json(name = "WindGust") val windGust: CurrentWind? = null,
    @Json(name = "UVIndex") val uvIndex: Int? = null,
    @Json(name = "UVIndexText") val uvIndexText: String? = null,
    @Json(name = "Visibility") val visibility: CurrentVisibility? = null,
    @Json(name = "CloudCover") val cloudCover: Int? = null,
    @Json(name = "Ceiling") val ceiling: CurrentCeiling? = null,
    @Json(name = "Pressure") val pressure: Pressure? = null,
    @Json(name = "PressureTendency") val pressureTendency: PressureTendency? = null,
    @Json(name = "Precip1hr") val precip1hr: UnitPair? = null,
    @Json(name = "MobileLink") val mobileLink: String? = null,
    @Json(name = "Link") val link: String? = null,
)

/** Wind (or gust) of the current conditions: speed in both unit systems and, for wind, direction. */
data class CurrentWind(
    @Json(name = "Direction") val direction: CurrentDirection? = null,
    @Json(name = "Speed") val speed: CurrentSpeed? = null,
)

/** A measurement in both unit systems, for the keys that have no model of their own. */
data class UnitPair(
    @Json(name = "Metric") val metric: Metric? = null,
    @Json(name = "Imperial") val imperial: Imperial? = null,
)
