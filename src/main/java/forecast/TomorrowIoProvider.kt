package forecast

import alerts.AlertType
import app.location.LocIqLocationProvider
import app.weather2.BaseWeatherProvider
import com.torraria.shared_resources.weatherdata.model.AstroTimes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationResult

/**
 * Tomorrow.io ("tomorrowio"). The code has its key check (forecast.TimelineFetcher) and timeline
 * models, but no forecast request, so a weather request ends in NOWEATHER (the base
 * fetchWeather) and no astronomy times are fetched from it.
 */
class TomorrowIoProvider : BaseWeatherProvider() {

    init {
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "tomorrowio"

    override fun getAlertType(): AlertType = AlertType.APIKEY

    /** No forecast request is written for this service. */
    override fun isEnabled(): Boolean = false

    override suspend fun validateKey(apiKey: String): Boolean =
        withContext(Dispatchers.IO) { TimelineFetcher(apiKey, this@TomorrowIoProvider).fetch() }

    /** The code names no Tomorrow.io astronomy request, so there are none to give. */
    override suspend fun getAstroTimes(location: LocationResult): AstroTimes? = null
}
