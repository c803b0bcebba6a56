package app.location

import app.geocode.LocationProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import location.LocationResult

/**
 * The search LocIqLocationProvider.geocode runs on the IO dispatcher: places matching a name, from
 * the platform geocoder (the code has no LocationIQ search address). The trailing continuation
 * argument is not used.
 */
class GeocodeCoroutine(
    private val provider: LocIqLocationProvider,
    private val query: String,
    private val language: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Collection<LocationResult> {
    override suspend fun invoke(scope: CoroutineScope): Collection<LocationResult> =
        LocationProvider.platformSearch(query, language, provider)
}
