package app.weather.accuweather

import app.analytics.GeoPoint
import geo.ResolvedLocation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import location.Location2

/**
 * Finds the AccuWeather location key of a saved location: a location saved from an AccuWeather
 * search already carries it as its query (digits only); any other is looked up by its coordinates
 * through the provider's location provider. The trailing continuation argument of the Java callers
 * is not used.
 */
class LocationKeyFetcher(
    private val provider: AccuWeatherProvider,
    private val location: Location2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> ResolvedLocation? {

    override suspend fun invoke(scope: CoroutineScope): ResolvedLocation? = fetch()

    suspend fun fetch(): ResolvedLocation? {
        val query = location.query
        if (!query.isNullOrBlank() && query.all { it.isDigit() }) {
            return ResolvedLocation(query)
        }
        return provider.locationProvider.getLocation(GeoPoint(location.latitude, location.longitude), "accuweather")
    }
}
