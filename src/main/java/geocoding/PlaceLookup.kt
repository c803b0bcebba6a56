package geocoding

import android.content.Context
import android.location.Address
import app.locale.Locales
import android.location.Geocoder
import app.util.ColorMathUtils
import com.ibm.icu.util.TimeZone
import com.torraria.geocode.GeocoderFactory
import com.torraria.shared_resources.database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.AddressMapper

/**
 * Looks up what the app needs to know about a coordinate: its time zone and its place name. Both
 * answer [UNKNOWN] when nothing is found.
 *
 * A time zone found once is kept in the time zone database (TZDatabase, coordinates rounded to
 * about a kilometre). Otherwise the platform geocoder names the country at the coordinate; a
 * country with a single time zone gives that zone, one with several gives none.
 */
class PlaceLookup(private val context: Context) {

    /** The IANA time zone id at a coordinate, e.g. "Europe/Berlin", or "unknown". */
    suspend fun lookUp(latitude: Double, longitude: Double): String = withContext(Dispatchers.IO) {
        val dao = runCatching { DatabaseProvider.timeZones(context).tzDao() }
            .onFailure { ColorMathUtils.logThrowable(6, it) }
            .getOrNull()
        val stored = runCatching { dao?.getTimeZone(latitude, longitude) }.getOrNull()
        if (!stored.isNullOrBlank()) return@withContext stored
        val country = addressAt(latitude, longitude)?.countryCode
        val zone = (if (country.isNullOrBlank()) null else zoneOfCountry(country))
            ?: return@withContext UNKNOWN
        runCatching { dao?.insert(latitude, longitude, zone) }.onFailure { ColorMathUtils.logThrowable(6, it) }
        zone
    }

    suspend fun lookup(latitude: Double, longitude: Double): String = lookUp(latitude, longitude)

    /** The name of the place at a coordinate, e.g. "Brooklyn, New York", or "unknown". */
    suspend fun findPlaceName(latitude: Double, longitude: Double): String = withContext(Dispatchers.IO) {
        val address = addressAt(latitude, longitude) ?: return@withContext UNKNOWN
        val name = AddressMapper.addressToLocation(address, Locales.current().language).name
        if (name.isNullOrBlank()) UNKNOWN else name
    }

    private fun addressAt(latitude: Double, longitude: Double): Address? {
        if (!Geocoder.isPresent()) return null
        return try {
            GeocoderFactory.getGeocoder().getFromLocation(latitude, longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            ColorMathUtils.logThrowableWithMessage(6, e, "PlaceLookup: error getting location")
            null
        }
    }

    private fun zoneOfCountry(country: String): String? =
        TimeZone.getAvailableIDs(TimeZone.SystemTimeZoneType.CANONICAL_LOCATION, country.uppercase(), null)
            .singleOrNull()

    companion object {
        const val UNKNOWN = "unknown"
    }
}
