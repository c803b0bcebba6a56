package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One day of WeatherKit's daily forecast (forecastDaily.days). Times are ISO-8601 instants,
 * temperatures in degrees Celsius, amounts in millimetres, speeds in km/h and chances from 0 to 1.
 * The properties without a default must be present and non-null; the others become null when
 * absent (the sun times are absent in polar day or night).
 */
@JsonClass(generateAdapter = true)
data class DayWeatherConditions(
    @Json(name = "conditionCode")
    val conditionCode: String,
    @Json(name = "daytimeForecast")
    val daytimeForecast: DayPartForecast? = null,
    @Json(name = "forecastEnd")
    val forecastEnd: String,
    @Json(name = "forecastStart")
    val forecastStart: String,
    @Json(name = "maxUvIndex")
    val maxUvIndex: Int,
    @Json(name = "moonPhase")
    val moonPhase: String,
    @Json(name = "moonrise")
    val moonrise: String? = null,
    @Json(name = "moonset")
    val moonset: String? = null,
    @Json(name = "overnightForecast")
    val overnightForecast: DayPartForecast? = null,
    @Json(name = "precipitationAmount")
    val precipitationAmount: Float,
    @Json(name = "precipitationChance")
    val precipitationChance: Float,
    @Json(name = "precipitationType")
    val precipitationType: String,
    @Json(name = "restOfDayForecast")
    val restOfDayForecast: DayPartForecast? = null,
    @Json(name = "snowfallAmount")
    val snowfallAmount: Float,
    @Json(name = "solarMidnight")
    val solarMidnight: String? = null,
    @Json(name = "solarNoon")
    val solarNoon: String? = null,
    @Json(name = "sunrise")
    val sunrise: String? = null,
    @Json(name = "sunriseAstronomical")
    val sunriseAstronomical: String? = null,
    @Json(name = "sunriseCivil")
    val sunriseCivil: String? = null,
    @Json(name = "sunriseNautical")
    val sunriseNautical: String? = null,
    @Json(name = "sunset")
    val sunset: String? = null,
    @Json(name = "sunsetAstronomical")
    val sunsetAstronomical: String? = null,
    @Json(name = "sunsetCivil")
    val sunsetCivil: String? = null,
    @Json(name = "sunsetNautical")
    val sunsetNautical: String? = null,
    @Json(name = "temperatureMax")
    val temperatureMax: Float,
    @Json(name = "temperatureMin")
    val temperatureMin: Float,
    @Json(name = "windGustSpeedMax")
    val windGustSpeedMax: Float? = null,
    @Json(name = "windSpeedAvg")
    val windSpeedAvg: Float? = null,
    @Json(name = "windSpeedMax")
    val windSpeedMax: Float? = null,
)
