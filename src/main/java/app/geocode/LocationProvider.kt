package app.geocode

import android.location.Address
import app.analytics.GeoPoint
import app.locale.Locales
import android.location.Geocoder
import com.torraria.geocode.GeocoderFactory
import com.torraria.shared_resources.exceptions.WeatherException
import errors.ErrorCode
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationResult
import util.AddressMapper

/**
 * A geocoding service: searching places by name, finding the place at a coordinate and completing
 * a search result with its details. A subclass answers at least one of fetchLocation and
 * reverseGeocode; what it does not answer falls back to the platform geocoder.
 */
abstract class LocationProvider {

    /** The id of the service, e.g. "google", "android" or "LocIQ". */
    abstract fun getProviderName(): String

    /** The id results found by this service carry. */
    open fun getProviderId(): String = getProviderName()

    open fun getTimeoutMs(): Long = 30000L

    /** Whether lookups go through the platform's own services. */
    open fun usesPlatform(): Boolean = false

    /** Whether lookups go through a Play services client. */
    open fun usesClient(): Boolean = false

    /** Whether a chosen search result must be completed with resolveLocation before it is saved. */
    open fun isLookupEnabled(): Boolean = false

    /** Whether a chosen search result must be completed with fetchPlace before it is saved. */
    open fun isFallbackLookupEnabled(): Boolean = false

    open suspend fun fetchHistory(result: LocationResult): Any? = null

    open suspend fun fetchPlaceHistory(result: LocationResult): Any? = null

    /** The place at a coordinate, named in the given language. */
    open suspend fun fetchLocation(location: GeoPoint, language: String?): LocationResult? =
        reverseGeocode(location, language)

    /** Places matching a name. */
    open suspend fun geocode(query: String, language: String?): Collection<LocationResult> =
        platformSearch(query, language, this)

    /** The details of a search result (e.g. its coordinates); without details, the result itself. */
    open suspend fun fetchPlace(request: LocationResult): LocationResult? = request

    open suspend fun resolveLocation(request: LocationResult): LocationResult? = fetchPlace(request)

    open suspend fun autocomplete(query: String, region: String?): Collection<LocationResult> =
        geocode(query, region)

    open suspend fun reverseGeocode(location: GeoPoint, language: String?): LocationResult? =
        withContext(Dispatchers.IO) { ReverseGeocoder(location, this@LocationProvider, language).reverse() }

    /** The place at a coordinate, named in the app's language. */
    suspend fun getFromLocation(latitude: Double, longitude: Double): LocationResult? =
        fetchLocation(GeoPoint(latitude, longitude), Locales.current().language)

    suspend fun fetchLocationDetails(request: LocationResult): LocationResult? = resolveLocation(request)

    suspend fun fetchLocationDetailsFallback(request: LocationResult): LocationResult? = fetchPlace(request)

    companion object {
        /**
         * Up to 5 places the platform geocoder finds for a name, each carrying the provider's id;
         * an empty list where the device has no geocoder. As in ForwardGeocoder, a network failure
         * and a rejected name are thrown as WeatherException.
         */
        @JvmStatic
        suspend fun platformSearch(query: String, language: String?, provider: LocationProvider): Collection<LocationResult> =
            withContext(Dispatchers.IO) {
                if (!Geocoder.isPresent()) return@withContext emptyList()
                val addresses = try {
                    @Suppress("UNCHECKED_CAST")
                    (GeocoderFactory.getGeocoder().getFromLocationName(query, 5) as List<Address>?).orEmpty()
                } catch (e: IOException) {
                    throw WeatherException(ErrorCode.NETWORKERROR, e)
                } catch (e: IllegalArgumentException) {
                    throw WeatherException(ErrorCode.QUERYNOTFOUND, e)
                }
                addresses.filter { it.hasLatitude() && it.hasLongitude() }
                    .map { AddressMapper.addressToLocation(it, language).also { r -> r.provider = provider.getProviderId() } }
                    .distinct()
            }
    }
}
