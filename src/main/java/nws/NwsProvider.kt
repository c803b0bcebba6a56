package nws

import alerts.AlertType
import app.location.LocIqLocationProvider
import app.weather2.BaseWeatherProvider
import location.LocationResult

/**
 * U.S. National Weather Service ("NWS"). The code keeps its response models (observation,
 * forecast, alerts, mapped by util.AddressMapper.parseNwsAlerts) but names no endpoint, so this
 * provider can be chosen by id and describes itself, and a weather request ends in NOWEATHER
 * (the base fetchWeather). It covers U.S. locations only and needs no key.
 */
class NwsProvider : BaseWeatherProvider() {

    init {
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "NWS"

    override fun getAlertType(): AlertType = AlertType.NONE

    override fun isHourlySupported(): Boolean = true

    /** No request is written for this service. */
    override fun isEnabled(): Boolean = false

    override fun getAttribution(): String = "U.S. National Weather Service"

    override fun isLocationSupported(location: LocationResult): Boolean =
        location.countryCode.isNullOrBlank() || location.countryCode.equals("US", ignoreCase = true)
}
