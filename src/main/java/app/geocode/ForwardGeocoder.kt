/*
 * Looks up a request's place name with the platform Geocoder, keeps only the first match, and maps
 * it to a LocationResult tagged with the provider's id. IOException and IllegalArgumentException
 * are logged, then thrown as WeatherException with a network or not-found code. Other failures are
 * logged and give an empty result.
 */
package app.geocode

import android.location.Address
import android.util.Log

import com.torraria.geocode.GeocoderFactory
import geocoding.GeocoderHolder
import com.torraria.shared_resources.exceptions.WeatherException

import java.io.IOException

import errors.ErrorCode
import location.LocationResult
import app.util.ColorMathUtils.logThrowableWithMessage

import android.location.Geocoder

import util.AddressMapper

class ForwardGeocoder(val request: LocationResult, val provider: LocationProvider) {
    suspend fun forward(): LocationResult? {
        if (!Geocoder.isPresent()) return null
        var exception: WeatherException? = null
        val address = try {
            GeocoderHolder.getInstance()
            val geocoder = GeocoderFactory.getGeocoder()
            val addresses = geocoder.getFromLocationName(request.name!!, 1) as List<Address>
            // With no matches this throws; that exception is caught, logged and turned into an
            // empty result rather than an error.
            addresses[0]
        } catch (ex: Exception) {
            when (ex) {
                is IOException -> exception = WeatherException(ErrorCode.NETWORKERROR, ex)
                is IllegalArgumentException -> exception = WeatherException(ErrorCode.QUERYNOTFOUND, ex)
            }
            logThrowableWithMessage(Log.ERROR, ex, "GoogleLocationProvider: error getting location")
            null
        }
        if (exception != null) {
            throw exception
        }
        return (address?.let { AddressMapper.addressToLocation(it, request.locale) } ?: LocationResult()).also { it.provider = provider.getProviderId() }
    }
}
