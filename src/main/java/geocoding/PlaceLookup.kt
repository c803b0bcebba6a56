package geocoding

import android.util.Log
import android.content.Context
import android.location.Address
import app.locale.Locales
import android.location.Geocoder
import app.util.ColorMathUtils
import app.geo.GeoDistance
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
 * about a kilometre). Otherwise it is the nearest zone of the tz database's table of zones and
 * their main places (assets/zone.tab), within the country that the platform geocoder names at the
 * coordinate, or among all zones when it names none.
 */
class PlaceLookup(private val context: Context) {

    /** The IANA time zone id at a coordinate, e.g. "Europe/Berlin", or "unknown". */
    suspend fun lookUp(latitude: Double, longitude: Double): String = withContext(Dispatchers.IO) {
        val dao = runCatching { DatabaseProvider.timeZones(context).tzDao() }
            .onFailure { ColorMathUtils.logThrowable(Log.ERROR, it) }
            .getOrNull()
        val stored = runCatching { dao?.getTimeZone(latitude, longitude) }.getOrNull()
        if (!stored.isNullOrBlank()) return@withContext stored
        val country = addressAt(latitude, longitude)?.countryCode?.uppercase()
        val zone = nearestZone(latitude, longitude, country) ?: return@withContext UNKNOWN
        runCatching { dao?.insert(latitude, longitude, zone) }.onFailure { ColorMathUtils.logThrowable(Log.ERROR, it) }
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
            ColorMathUtils.logThrowableWithMessage(Log.ERROR, e, "PlaceLookup: error getting location")
            null
        }
    }

    /** The zone.tab zone whose place is nearest, within [country] where the table lists it. */
    private fun nearestZone(latitude: Double, longitude: Double, country: String?): String? {
        // Rows: country code, the place as ±DDMM[SS]±DDDMM[SS], zone id, comment.
        val rows = context.assets.open("zone.tab").bufferedReader().useLines { lines ->
            lines.filter { !it.startsWith("#") }.map { it.split('\t') }.filter { it.size >= 3 }.toList()
        }
        val candidates = rows.filter { it[0] == country }.ifEmpty { rows }
        return candidates.minByOrNull {
            val split = it[1].indexOfAny(charArrayOf('+', '-'), 1)
            GeoDistance.metersBetween(latitude, longitude, degrees(it[1].substring(0, split), 2), degrees(it[1].substring(split), 3))
        }?.get(2)
    }

    /** "+5955" or "-0740023" (sign, [degreeDigits] digits of degrees, minutes, maybe seconds) in degrees. */
    private fun degrees(text: String, degreeDigits: Int): Double {
        val digits = text.substring(1)
        val minutes = digits.substring(degreeDigits, degreeDigits + 2).toInt()
        val seconds = digits.substring(degreeDigits + 2).toIntOrNull() ?: 0
        val value = digits.substring(0, degreeDigits).toInt() + minutes / 60.0 + seconds / 3600.0
        return if (text[0] == '-') -value else value
    }

    companion object {
        const val UNKNOWN = "unknown"
    }
}
