/*
 * Validates a chosen search result and turns it into the screen's selected location. It rejects
 * blank queries and a missing required API key. It then refreshes details on the IO dispatcher,
 * through fetchForecast or fetchCurrent depending on which geo lookup is enabled. Next it fills a
 * missing time zone from coordinates and picks a weather provider if none is set. Unsupported
 * regions are logged as JSON and reported; every exit path clears isLoading, and success also sets
 * selectedSearchLocation.
 */
package app.search

import android.util.Log
import com.torraria.forecast.R
import geocoding.GeocoderHolder
import com.squareup.moshi.JsonWriter
import okio.Buffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import mapping.toLocation
import location.LocationResult
import provider.ProviderResolvers
import runtime.RuntimeHelper
import prefs.AppPreferences

internal suspend fun LocationSearchViewModel.loadLocation(location: LocationResult): Unit {
    if (location.query.isNullOrBlank()) {
        addErrorMessage(R.string.error_retrieve_location)
        uiState.update { it.copy(isLoading = false) }
        return
    }

    // The key check applies only when a key is required, and an empty key stops the flow only when
    // analytics reports that a custom key is in use.
    if (AppPreferences.get().requiresApiKey()) {
        val hasKey = !AppPreferences.get().getApiKey().isNullOrBlank()
        if (!hasKey && analytics.usesCustomApiKey()) {
            addErrorMessage(R.string.werror_invalidkey)
            uiState.update { it.copy(isLoading = false) }
            return
        }
    }

    // Starts as the input, so when neither lookup is enabled the unrefreshed result is used as it
    // is.
    var updatedLocation: LocationResult? = location

    if (!analytics.geoService().isLookupEnabled()) {
        if (analytics.geoService().isFallbackLookupEnabled()) {
            updatedLocation = withContext(Dispatchers.IO) { fetchCurrent(location) }
        } else {
            analytics.geoService()
        }
    } else {
        updatedLocation = withContext(Dispatchers.IO) { fetchForecast(location) }
    }

    // A refresh that returns null, or a result without a query, is handled the same as a failed
    // lookup.
    if (updatedLocation == null || updatedLocation.query.isNullOrBlank()) {
        addErrorMessage(R.string.error_retrieve_location)
        uiState.update { it.copy(isLoading = false) }
        return
    }

    if (updatedLocation.timeZoneId.isNullOrBlank()) {
        val lat = updatedLocation.latitude
        val lon = updatedLocation.longitude
        // If either coordinate is exactly 0.0 the lookup is skipped, so such a point keeps no time
        // zone; a result of "unknown" is also discarded.
        if (lat != 0.0 && lon != 0.0) {
            val code = GeocoderHolder.getInstance().placeLookup().lookUp(lat, lon)
            if ("unknown" != code) updatedLocation.timeZoneId = code
        }
    }

    // A provider is chosen only when none is stored yet; it is saved in preferences and on the
    // location before listeners are notified.
    if (!AppPreferences.get().hasWeatherProvider()) {
        val apiLocation = ProviderResolvers.getInstance().resolveProvider(updatedLocation)
        AppPreferences.get().setWeatherProvider(apiLocation)
        updatedLocation.setProvider(apiLocation)
        analytics.onProviderChanged()
    }

    if (!analytics.isLocationSupported(updatedLocation)) {
        val loggedLocation = updatedLocation.toLocation()
        val buffer = Buffer()
        val writer: JsonWriter = JsonWriter.of(buffer)
        writer.serializeNulls = true
        val written = try {
            loggedLocation.writeJson(writer)
            true
        } catch (e: Exception) {
            RuntimeHelper.logThrowable(Log.ERROR, e)
            false
        }
        val locStr      = if (written) buffer.readUtf8() else null
        val countryCode = updatedLocation.countryCode
        RuntimeHelper.log(Log.WARN, "Location: %s; countryCode: %s", locStr, countryCode)
        addErrorMessage(R.string.error_message_weather_region_unsupported)
        uiState.update { it.copy(isLoading = false) }
        return
    }

    // Matching uses the query string alone, so a saved entry with the same query becomes Known and
    // anything else becomes Unknown.
    val existing = AppPreferences.get().savedLocations().firstOrNull {
        it.query == updatedLocation.query
    }

    val selectedLocationInstance =
        if (existing == null) {
            LocationSearchViewModel.Unknown(updatedLocation.toLocation())
        } else {
            LocationSearchViewModel.Known(existing)
        }

    uiState.update { it.copy(isLoading = false, selectedSearchLocation = selectedLocationInstance) }
}
