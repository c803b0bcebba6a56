/*
 * Turns a point into a LocationResult with the platform Geocoder, asking for up to five addresses
 * and preferring one within 100 meters. IOException and IllegalArgumentException are logged and
 * thrown as WeatherException codes. Other failures are logged and yield an empty result tagged
 * with the provider's id.
 */
package app.geocode

import android.location.Address
import android.util.Log

import com.torraria.geocode.GeocoderFactory
import geocoding.GeocoderHolder
import com.torraria.shared_resources.exceptions.WeatherException

import java.io.IOException

import kotlin.math.abs

import app.analytics.GeoPoint
import errors.ErrorCode
import location.LocationResult
import app.util.ColorMathUtils.logThrowableWithMessage

import android.location.Geocoder

import util.AddressMapper

class ReverseGeocoder(val request: GeoPoint, val provider: LocationProvider, val locale: String?) {
    suspend fun reverse(): LocationResult? {
        if (!Geocoder.isPresent()) return null
        var exception: WeatherException? = null
        val address = try {
            GeocoderHolder.getInstance()
            val geocoder = GeocoderFactory.getGeocoder()
            val addresses = geocoder.getFromLocation(request.latitude, request.longitude, 5) as List<Address>
            // Prefer an address close to the requested point, else take the first one
            addresses.firstOrNull { address ->
                val distance = app.geo.GeoDistance.metersBetween(request.latitude, request.longitude, address.latitude, address.longitude)
                // For example, an address 80 m away passes and one 150 m away fails; with none in
                // range the first address is used, and an empty list throws and is caught.
                abs(distance) <= 100.0
            } ?: addresses[0]
        } catch (ex: Exception) {
            exception = when (ex) {
                is IOException -> WeatherException(ErrorCode.NETWORKERROR, ex)
                is IllegalArgumentException -> WeatherException(ErrorCode.QUERYNOTFOUND, ex)
                else -> null
            }
            logThrowableWithMessage(Log.ERROR, ex, "GoogleLocationProvider: error getting location")
            null
        }
        if (exception != null) {
            throw exception
        }

        // locale!! is evaluated outside the try, so a null locale propagates to the caller instead
        // of being logged.
        val location = address?.let { AddressMapper.addressToLocation(it, locale!!) } ?: LocationResult()
        return location.also { it.provider = provider.getProviderId() }
    }
}
