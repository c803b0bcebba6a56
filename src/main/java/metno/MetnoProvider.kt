package metno

import alerts.AlertType
import app.location.LocIqLocationProvider
import app.weather2.BaseWeatherProvider

/**
 * MET Norway ("Metno"). The code keeps the location-forecast models (com.torraria.weather_api.metno)
 * but no request, so this provider describes itself and a weather request ends in NOWEATHER (the
 * base fetchWeather). It needs no key.
 */
class MetnoProvider : BaseWeatherProvider() {

    init {
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "Metno"

    override fun getAlertType(): AlertType = AlertType.NONE

    override fun isHourlySupported(): Boolean = true

    /** No request is written for this service. */
    override fun isEnabled(): Boolean = false

    override fun getAttribution(): String = "MET Norway"
}
