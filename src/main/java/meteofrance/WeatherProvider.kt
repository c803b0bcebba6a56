package meteofrance

import alerts.AlertType
import app.location.LocIqLocationProvider
import app.weather2.BaseWeatherProvider

/**
 * Météo-France ("meteofrance"). Only its id is in the code (app.weather2.ProviderFactory): no
 * models and no request, so this provider describes itself and a weather request ends in
 * NOWEATHER (the base fetchWeather).
 */
class WeatherProvider : BaseWeatherProvider() {

    init {
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "meteofrance"

    override fun getAlertType(): AlertType = AlertType.NONE

    /** No request is written for this service. */
    override fun isEnabled(): Boolean = false

    override fun getAttribution(): String = "Météo-France"
}
