package com.bumptech.glide

import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.here.weather.Rootobject

/** Helpers of the HERE fetch for its converted weather. */
object WeatherDataUtils {

    @JvmStatic
    fun isEmpty(weather: WeatherData?): Boolean = WeatherValidator.isEmpty(weather)

    /**
     * The report's place (city, state and country of the forecast location, else of the
     * observation) at the given coordinates.
     */
    @JvmStatic
    fun buildGeoDetails(root: Rootobject, latitude: Float, longitude: Float): LocationData {
        val forecastPlace = root.dailyForecasts?.forecastLocation
        val observed = root.observations?.location?.firstOrNull()
        return LocationData().apply {
            name = forecastPlace?.city ?: observed?.city
            region = listOfNotNull(
                (forecastPlace?.state ?: observed?.state)?.takeIf { it.isNotBlank() },
                forecastPlace?.country ?: observed?.country
            ).joinToString(", ")
            this.latitude = latitude
            this.longitude = longitude
            zoneOffset = root.observations?.location?.firstOrNull()?.observation?.firstOrNull()?.utcTime
                ?.let { runCatching { java.time.OffsetDateTime.parse(it).offset }.getOrNull() }
        }
    }
}
