package com.bumptech.glide

import com.torraria.shared_resources.weatherdata.model.WeatherData

/** Checks on a provider's converted weather. */
object WeatherValidator {

    /** True when there is no weather or it lacks its location or current conditions. */
    @JvmStatic
    fun isEmpty(weather: WeatherData?): Boolean = weather == null || !weather.isValid()
}
