package app.weather.location

import app.geocode.LocationProvider
import app.locale.Locales
import location.LocationResult

/**
 * Location search through WeatherAPI.com (WeatherApiLocationSearch); the place at a coordinate
 * comes from the platform geocoder.
 */
class WeatherApiLocationProvider : LocationProvider(), SearchSource {
    override fun getProviderName(): String = "weatherapi"

    override fun languageParam(language: String, languageTag: String): String = language

    override suspend fun autocomplete(query: String, region: String?): Collection<LocationResult> =
        WeatherApiLocationSearch(this, query, region ?: Locales.current().language)
}
