/*
 * Top-level container for five optional products. Any product whose key is missing in JSON stays
 * null.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Weather(
    @field:Json(name = "currentWeather") var currentWeather: CurrentWeather? = null,
    @field:Json(name = "forecastDaily") var forecastDaily: DailyForecast? = null,
    @field:Json(name = "forecastHourly") var forecastHourly: HourlyForecast? = null,
    @field:Json(name = "forecastNextHour") var forecastNextHour: NextHourForecast? = null,
    @field:Json(name = "weatherAlerts") var weatherAlerts: WeatherAlertCollection? = null,
)
