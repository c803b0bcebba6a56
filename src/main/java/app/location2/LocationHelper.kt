/*
 * Resolves the device position into a LocationState. resolveLocation checks that location is on
 * and permitted, then takes a cached fix from findLocation on the IO dispatcher. If there is none,
 * it waits for a fresh fix from fetchCurrentLocation. It then drops fixes near the known positions
 * and reverse-geocodes the rest. Both fix paths ask checkPlayServices first: they use the fused
 * client when Play services answer, and otherwise the provider that getBestProvider picks.
 */
package app.location2

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.util.Log
import app.geo.GeoDistance
import com.torraria.forecast.R
import com.torraria.shared_resources.exceptions.WeatherException
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import geocoding.GeocoderHolder
import app.extras.isLocationPermitted
import androidx.core.location.LocationManagerCompat as LocationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import prefs.AppPreferences
import mapping.toLocationWithSource
import com.torraria.shared_resources.weatherdata.model.LocationType
import kotlinx.coroutines.suspendCancellableCoroutine
import location.Location2
import location.LocationResult
import app.util.ColorMathUtils as Logger
import app.weather.refresh.ErrorCause
import app.weather.refresh.ErrorResId

class LocationHelper(val context: Context) {
    val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Runs the check on the calling thread, so the returned task is already complete and never
     * makes its caller wait. Only user-resolvable errors are logged; any other failure just yields
     * false.
     */
    fun checkPlayServices(): Task<Boolean> {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        val isAvailable = resultCode == ConnectionResult.SUCCESS
        
        if (isAvailable) {
            Logger.log(Log.INFO, "App: Google Play Services is installed on this device.")
        } else if (googleApiAvailability.isUserResolvableError(resultCode)) {
            val errorString = googleApiAvailability.getErrorString(resultCode)
            Logger.log(Log.INFO, "App: There is a problem with Google Play Services on this device: %s - %s", resultCode, errorString)
        }
        
        return Tasks.forResult(isAvailable).continueWithTask { task -> Tasks.forResult(task.result) }
    }

    /**
     * Only enabled providers count, and null means none is enabled. Fused wins only on phones (the
     * isPhone resource) running API 31 or later. Otherwise the order is GPS, network, passive,
     * then whichever provider is listed first. For example, a tablet on API 33 with fused and
     * network enabled gets network.
     */
    fun getBestProvider(): String? {
        val providers = locationManager.getProviders(true)
        if (providers.isEmpty()) return null
        
        return if (context.resources.getBoolean(R.bool.isPhone) && 
                  android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S &&
                  providers.contains(LocationManager.FUSED_PROVIDER)) {
            LocationManager.FUSED_PROVIDER
        } else when {
            providers.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            providers.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            providers.contains(LocationManager.PASSIVE_PROVIDER) -> LocationManager.PASSIVE_PROVIDER
            else -> providers.first()
        }
    }

    /**
     * Returns a cached fix, never a new one. The result is null when location is off or not
     * permitted, and either last-location source may also give null.
     */
    suspend fun findLocation(): Location? {
        if (!LocationCompat.isLocationEnabled(locationManager) || !isLocationPermitted(context)) {
            return null
        }

        if (checkPlayServices().await()) {
            return fusedLocationClient.lastLocation.await()
        } else {
            return getBestProvider()?.let { locationManager.getLastKnownLocation(it) }
        }
    }

    /**
     * A new fix of the device location, or null: the fused provider (balanced power) where Play
     * services answer, else the best LocationManager provider. Cancelling the caller cancels the
     * request.
     */
    suspend fun fetchCurrentLocation(): Location? {
        if (!LocationCompat.isLocationEnabled(locationManager) || !isLocationPermitted(context)) {
            return null
        }
        // Resuming the continuation is left to CurrentLocationRequest, which receives the Play
        // services task and this helper; this method never resumes it itself.
        return suspendCancellableCoroutine { continuation ->
            checkPlayServices().continueWith { task -> CurrentLocationRequest(continuation, this).then(task) }
        }
    }

    /** The same as resolveLocation. */
    suspend fun refreshLocation(currentLocation: Location2?): LocationState = resolveLocation(currentLocation)

    /**
     * Each step can end early. Services off gives an error, and missing permission gives
     * LocationPermissionDenied. No fix gives LocationNotChanged with the caller's location, and a
     * failed or nameless geocode gives LocationError. Only a geocoded fix far enough from the
     * known positions gives LocationChanged.
     */
    suspend fun resolveLocation(currentLocation: Location2?): LocationState {
        if (!LocationCompat.isLocationEnabled(locationManager)) {
            return LocationError(ErrorResId(R.string.error_enable_location_services))
        }
        if (!isLocationPermitted(context)) {
            return LocationPermissionDenied()
        }

        var location: Location? = null
        location = withContext(Dispatchers.IO) {
            findLocation()
        }

        if (location == null) {
            // Waits at most 30000 ms for a fresh fix; on timeout, withTimeoutOrNull cancels the
            // request and yields null.
            location = withTimeoutOrNull(30000L) {
                fetchCurrentLocation()
            }
        }

        if (location == null) {
            return LocationNotChanged(currentLocation, false)
        }

        // Locations closer than 1600 m count as unchanged
        val passiveLocation = AppPreferences.getLocationFetcher().fetch()
        // currentLocation is compared only when a valid passive fix also exists. For example, a
        // currentLocation 900 m from the new fix is returned unchanged, while one 2 km away falls
        // through to the passive check.
        if (passiveLocation?.isValid() == true && currentLocation != null) {
            val newLocation = Location(LocationManager.PASSIVE_PROVIDER)
            newLocation.latitude = currentLocation.latitude
            newLocation.longitude = currentLocation.longitude
            if (Math.abs(GeoDistance.metersBetween(newLocation.latitude, newLocation.longitude, location.latitude, location.longitude)) < 1600.0) {
                return LocationNotChanged(currentLocation, false)
            }
        }

        // Here the passive fix, not the caller's currentLocation, is returned as the unchanged
        // location.
        if (passiveLocation?.isValid() == true &&
            Math.abs(GeoDistance.metersBetween(passiveLocation.latitude, passiveLocation.longitude, location.latitude, location.longitude)) < 1600.0) {
            return LocationNotChanged(passiveLocation, false)
        }

        var result: LocationResult? = null
        val geocoder = GeocoderHolder.get().locationProvider
        try {
            result = withContext(Dispatchers.IO) {
                geocoder.getFromLocation(location.latitude, location.longitude)
            }
        } catch (e: WeatherException) {
            return LocationError(ErrorCause(e))
        }

        if (result == null || result.name.isNullOrBlank()) {
            return LocationError(ErrorResId(R.string.error_retrieve_location))
        }

        // A missing time zone is filled from placeLookup, but not when the point's latitude or
        // longitude is exactly 0.0. This lookup runs on the caller's dispatcher, and an answer of
        // "unknown" leaves the field as it was.
        if (result.timeZoneId.isNullOrBlank() && result.latitude != 0.0 && result.longitude != 0.0) {
            val reverseGeocoder = GeocoderHolder.get().placeLookup
            val reverseResult = reverseGeocoder.lookup(result.latitude, result.longitude)
            if ("unknown" != reverseResult) {
                result.timeZoneId = reverseResult
            }
        }

        // The result is tagged LocationType.GPS whichever provider gave the fix.
        val newLocation = result.toLocationWithSource(LocationType.GPS)
        return LocationChanged(newLocation, true)
    }
}
