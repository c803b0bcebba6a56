package location

import app.analytics.GeoPoint
import app.geocode.ForwardGeocoder
import app.geocode.LocationProvider
import app.geocode.ReverseGeocoder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The blocks GooglePlacesProvider and AndroidLocationProvider run on the IO dispatcher. Both
// providers geocode names and coordinates with the platform geocoder; the results carry the id of
// the provider asked. The trailing continuation argument of each constructor is not used.

/** Coordinates for a search result, found by its name. */
class AndroidResolveLocationSuspend(
    private val request: LocationResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> LocationResult? {
    override suspend fun invoke(scope: CoroutineScope): LocationResult? =
        ForwardGeocoder(request, AndroidLocationProvider()).forward()
}

/** Places matching a name. */
class AndroidAutocompleteSuspend(
    private val query: String,
    private val region: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Collection<LocationResult> {
    override suspend fun invoke(scope: CoroutineScope): Collection<LocationResult> =
        LocationProvider.platformSearch(query, region, AndroidLocationProvider())
}

/** The place at a coordinate. */
class AndroidReverseGeocodeSuspend(
    private val point: GeoPoint,
    private val language: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> LocationResult? {
    override suspend fun invoke(scope: CoroutineScope): LocationResult? =
        ReverseGeocoder(point, AndroidLocationProvider(), language).reverse()
}

/** Coordinates for a search result, found by its name. */
class GoogleResolveLocationSuspend(
    private val request: LocationResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> LocationResult? {
    override suspend fun invoke(scope: CoroutineScope): LocationResult? =
        ForwardGeocoder(request, GooglePlacesProvider()).forward()
}

/** The place at a coordinate. */
class GoogleReverseGeocodeSuspend(
    private val point: GeoPoint,
    private val language: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> LocationResult? {
    override suspend fun invoke(scope: CoroutineScope): LocationResult? =
        ReverseGeocoder(point, GooglePlacesProvider(), language).reverse()
}
