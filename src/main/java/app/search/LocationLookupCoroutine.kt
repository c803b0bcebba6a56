/*
 * Resolves the device's current position and publishes it as the screen's currentLocation. Each
 * repository outcome maps to either a location or an error message. Then the same provider, API
 * key and region checks used for a search selection run, except that the provider is chosen before
 * the key check. Failures report an error and clear isLoading, while success sets currentLocation
 * tagged as GPS and then clears isLoading.
 */
package app.search

import android.util.Log
import com.torraria.forecast.R
import com.torraria.shared_resources.weatherdata.model.LocationType as LocationSource
import com.squareup.moshi.JsonWriter
import okio.Buffer
import kotlinx.coroutines.flow.update
import app.location2.LocationChanged
import app.location2.LocationError
import app.location2.LocationNotChanged
import app.location2.LocationPermissionDenied
import mapping.toLocationWithSource
import location.Location2
import location.LocationResult
import provider.ProviderResolvers
import runtime.RuntimeHelper
import prefs.AppPreferences

internal suspend fun LocationSearchViewModel.lookUpLocation(): Unit {
    var currentLocation: Location2? = null

    // A LocationNotChanged result is accepted only when its data is present and valid; otherwise
    // it counts as a retrieval error.
    when (val result = repository.resolveLocation(null)) {
        is LocationChanged -> currentLocation = result.data
        is LocationNotChanged -> {
            val data = result.data
            if (data != null && data.isValid()) currentLocation = result.data
            else addErrorMessage(R.string.error_retrieve_location)
        }
        is LocationPermissionDenied -> addErrorMessage(R.string.error_location_denied)
        is LocationError -> addErrorMessage(result.errorMessage)
        else -> addErrorMessage(R.string.error_retrieve_location)
    }

    // This validity check also covers LocationChanged, whose data was taken without one.
    if (currentLocation == null || !currentLocation.isValid()) {
        uiState.update { it.copy(isLoading = false) }
        return
    }

    val location = LocationResult(currentLocation)

    if (!AppPreferences.get().hasWeatherProvider()) {
        val settingsMgr = ProviderResolvers.getInstance()
        val apiLocation = settingsMgr.resolveProvider(location)
        AppPreferences.get().setWeatherProvider(apiLocation)
        location.setProvider(apiLocation)
        analytics.onProviderChanged()
    }

    if (AppPreferences.get().requiresApiKey()) {
        val isKeyAvailable = !AppPreferences.get().getApiKey().isNullOrBlank()
        if (!isKeyAvailable && analytics.usesCustomApiKey()) {
            addErrorMessage(R.string.werror_invalidkey)
            uiState.update { it.copy(isLoading = false) }
            return
        }
    }

    // For an unsupported region the location is serialized with nulls kept, so the log shows every
    // field; if writing throws, the error is logged and the warning prints a null location.
    if (!analytics.isLocationSupported(location)) {
        val loggedLocation = location.toLocationWithSource(LocationSource.GPS)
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
        val locStr = if (written) buffer.readUtf8() else null
        val countryCode = location.countryCode
        RuntimeHelper.log(Log.WARN, "Location: %s; countryCode: %s", locStr, countryCode)
        addErrorMessage(R.string.error_message_weather_region_unsupported)
        uiState.update { it.copy(isLoading = false) }
        return
    }

    // These are two separate updates, so a collector may briefly see the new currentLocation while
    // isLoading is still true.
    uiState.update { it.copy(currentLocation = location.toLocationWithSource(LocationSource.GPS)) }
    uiState.update { it.copy(isLoading = false) }
}
