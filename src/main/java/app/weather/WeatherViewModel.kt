/*
 * Holds the locations screen's state in a single MutableStateFlow and exposes parts of it as
 * StateFlows, along with a replaying flow of single panel updates. publishLocations turns a
 * location list into panels, splits off the first panel as the GPS panel when its sourceCode is
 * -1, and then syncs weather for every panel in the background. fetchCurrentLocation prefers a
 * valid cached location; otherwise it asks the location helper and passes the result through
 * keepLocation, which saves and broadcasts a newly changed location.
 */
package app.weather

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import errors.ErrorCode
import app.extras.hasLocationPermission
import location.Location2 as LocationImpl
import app.location2.LocationChanged
import app.location2.LocationChangedInvalid
import app.location2.LocationError
import app.location2.LocationHelper
import app.location2.LocationNotChanged
import app.location2.LocationPermissionDenied
import app.location2.LocationState
import prefs.AppPreferences
import app.weather.refresh.ErrorResId
import app.weather.view.LocationPanelUiModel
import com.torraria.forecast.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WeatherViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Used only when no valid cached location exists.
     */
    private val locationProvider = LocationHelper(app)

    // Error types that were already reported, indexed by ordinal
    internal val errorReported = BooleanArray(ErrorCode.entries.size)

    /**
     * All the state flows below map from this flow, and every writer goes through update, which
     * applies each change atomically against the latest value.
     */
    internal val uiState = MutableStateFlow(LocationsUiState())

    // StateFlows derived from the UI state
    val homeState = uiState
        .stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value)

    /**
     * Lazily starts collecting at the first subscriber and then keeps running for as long as
     * viewModelScope lives.
     */
    val favoritesState = uiState
        .map { it.gpsLocation }
        .stateIn(viewModelScope, SharingStarted.Lazily, uiState.value.gpsLocation)

    /**
     * A StateFlow drops values equal to its current one, so publishing an unchanged list does not
     * emit again.
     */
    val locationsState = uiState
        .map { it.locations.toList() }
        .stateIn(viewModelScope, SharingStarted.Lazily, uiState.value.locations.toList())

    val alertsState = uiState
        .map { it.errorMessages }
        .stateIn(viewModelScope, SharingStarted.Lazily, uiState.value.errorMessages)

    // Flow for location_panel updates
    internal val events = MutableSharedFlow<LocationPanelUiModel>()
    /**
     * Eagerly subscribes to events at once, so emitted panels are kept even before the screen
     * collects them, and replay = 20 hands a late collector the last 20 updates.
     */
    val eventFlow = events
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 20)

    // The locations screen's names for the flows above: the messages to show, the panels of the
    // saved locations, and single panels that changed.
    val messages get() = alertsState
    val locations get() = locationsState
    val itemUpdates get() = eventFlow

    init {
        AppPreferences.fetcher()
    }

    /**
     * Returns null when GPS is off; otherwise it returns a valid cached location, or the result of
     * a fresh lookup filtered by keepLocation.
     */
    suspend fun fetchCurrentLocation(): LocationImpl? {
        if (!AppPreferences.fetcher().isGpsEnabled()) return null

        // Check cached LocationData
        val cachedLocation = AppPreferences.fetcher().getLastLocation()
        if (cachedLocation != null && cachedLocation.isValid()) {
            return cachedLocation
        }

        // Fetch new location if GPS is enabled
        val locationResult = if (AppPreferences.fetcher().isGpsEnabled()) {
            val context = getApplication<Application>()
            // Without permission, or with location services off, no lookup is attempted and an
            // error state is built instead.
            if (!context.hasLocationPermission())
                LocationPermissionDenied()
            else {
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                if (lm != null && LocationManagerCompat.isLocationEnabled(lm))
                    locationProvider.resolveLocation(null)
                else LocationError(ErrorResId(R.string.error_retrieve_location))
            }
        } else {
            LocationNotChanged(null, false)
        }

        // Handle location result
        return keepLocation(locationResult)
    }

    /**
     * The location of a lookup's [locationResult]: a newly changed one is saved and broadcast
     * first; an unchanged one counts while it is valid. The Now screen keeps its lookups here too.
     */
    fun keepLocation(locationResult: LocationState): LocationImpl? {
        return when (val data = locationResult) {
            is LocationChanged -> {
                AppPreferences.fetcher().saveLocation(data.data)

                // Dispatch location update
                AppPreferences.broadcastManager().sendBroadcast(
                    Intent("SimpleWeather.Droid.action.WEATHER_SENDLOCATIONUPDATE")
                )

                data.data
            }

            is LocationNotChanged, is LocationChangedInvalid -> {
                // With the safe call, a null location counts as invalid and yields null.
                if (data.data?.isValid() == true) data.data else null
            }

            else -> null
        }
    }

    /**
     * Each panel starts bound with no weather and visible, and the LinkedHashMap keeps the list
     * order, so the first entry is the one checked for GPS. Example: [gps with sourceCode -1, A,
     * B] gives gpsLocation = gps and locations = [A, B], while [A, B] gives no GPS panel and both
     * panels in locations.
     */
    internal fun publishLocations(savedLocations: List<LocationImpl>) {
        val locationModels = savedLocations
            .associateWithTo(LinkedHashMap()) { location ->
                LocationPanelUiModel().apply {
                    bind(location, null)
                    isVisible = true
                }
            }

        // The state is published before the background sync starts, so the panels show at once and
        // are replaced as updateLocationStates emits them.
        uiState.update { state ->
            val tempLocationData = locationModels.values.firstOrNull()
            val gps = tempLocationData?.takeIf { it.sourceCode == -1 }

            state.copy(
                gpsLocation = gps,
                locations = if (gps != null) locationModels.values - gps else locationModels.values,
                isLoading = false,
            )
        }

        // Fetch updates in the background
        viewModelScope.launch(Dispatchers.IO) { updateLocationStates(locationModels) }
    }

    fun refresh() {
        // Returns at once; the refresh runs in viewModelScope and is cancelled along with the view
        // model.
        viewModelScope.launch { refreshLocations() }
    }
}
