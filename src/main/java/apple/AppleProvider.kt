package apple

import alerts.AlertType
import app.location.LocIqLocationProvider
import app.weather2.BaseWeatherProvider

/**
 * Apple WeatherKit ("apple"). The code keeps the WeatherKit REST models
 * (com.torraria.weather_api.weatherkit) but no request and no token code, so this provider
 * describes itself and a weather request ends in NOWEATHER (the base fetchWeather).
 */
class AppleProvider : BaseWeatherProvider() {

    init {
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "apple"

    override fun getAlertType(): AlertType = AlertType.NONE

    override fun isHourlySupported(): Boolean = true

    /** No request is written for this service. */
    override fun isEnabled(): Boolean = false

    override fun getAttribution(): String = "Apple Weather"
}
