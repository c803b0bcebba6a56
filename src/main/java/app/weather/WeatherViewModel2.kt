package app.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.refresh.ErrorCause
import app.weather.refresh.ErrorMessage
import app.weather.refresh.ErrorResId
import app.weather.ui.WeatherUiModel
import app.weather.view.ImageCredit
import com.squareup.moshi.JsonWriter
import com.torraria.forecast.R
import com.torraria.shared_resources.weatherdata.model.LocationType
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.Location2
import okio.Buffer
import util.AddressMapper
import weathersync.SyncContext
import weathersync.SyncError
import weathersync.SyncNoWeatherData
import weathersync.SyncOptions
import weathersync.SyncPartialError
import weathersync.SyncSuccess

/**
 * The main screens' shared view model (activity scoped): the location shown and its weather,
 * loaded through [SyncContext]. Failures become [ErrorMessage]s, kept in the state's
 * errorMessages through [events] until the Now screen on view has shown them ([errorShown]).
 */
class WeatherViewModel2 : ViewModel() {
    /** The whole screen state; [state] and [uiState] are read from it. */
    internal val viewModelState = MutableStateFlow(
        WeatherNowViewModelState(null, true, emptyList<ErrorMessage>(), false, null, false, false, 0, false)
    )

    /** The location chosen by [initialize]; replay keeps the latest for [observeWeather]. */
    private val selected = MutableSharedFlow<Location2?>(replay = 1)

    private val image = MutableStateFlow<ImageCredit?>(null)
    private val alerts = MutableStateFlow<Collection<WeatherAlert>?>(null)

    /** The screen state: HasWeather or NoWeather. */
    @JvmField
    val state: StateFlow<WeatherNowState> = viewModelState.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, viewModelState.value.toUiState())
    @JvmField
    val nowState: StateFlow<WeatherNowState> = state

    /** The weather shown, formatted for the panels; null while there is none. */
    @JvmField
    val uiState: StateFlow<WeatherUiModel?> = viewModelState.map { it.weather }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    @JvmField
    val uiModel: StateFlow<WeatherUiModel?> = uiState
    @JvmField
    val weather: StateFlow<WeatherUiModel?> = uiState
    @JvmField
    val weatherValue: StateFlow<WeatherUiModel?> = uiState
    @JvmField
    val flow: Flow<WeatherUiModel?> = uiState

    /** The background photo matching the weather, with its credit. */
    @JvmField
    val imageCredit: StateFlow<ImageCredit?> = image
    @JvmField
    val background: StateFlow<ImageCredit?> = image

    /** The weather alerts of the loaded weather. */
    @JvmField
    val items: StateFlow<Collection<WeatherAlert>?> = alerts

    /**
     * The failures not shown yet, for the message bar. Each stays until [errorShown], so none is
     * lost to a screen that is going away or has no view.
     */
    @JvmField
    val events: StateFlow<List<ErrorMessage>> = viewModelState.map { it.errorMessages.filterIsInstance<ErrorMessage>() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        viewModelScope.launch { observeWeather(this@WeatherViewModel2) }
    }

    /** Shows [location]; null means no location is set up. */
    fun initialize(location: Location2?) {
        selected.tryEmit(location)
    }

    /** [message] was shown: it leaves the failures still to show. */
    fun errorShown(message: ErrorMessage) {
        viewModelState.update { it.copy(errorMessages = it.errorMessages.filterNot { shown -> shown === message }) }
    }

    /** The location shown, as Location2 JSON; null without one. */
    fun getLocationKey(): String? {
        val location = viewModelState.value.locationData ?: return null
        val buffer = Buffer()
        JsonWriter.of(buffer).use { it.serializeNulls = true; location.writeJson(it) }
        return buffer.readUtf8()
    }

    /** Loads the weather of the location shown again; [force] skips the still-fresh stored one. */
    suspend fun refreshWeather(force: Boolean) {
        load(viewModelState.value.locationData, force)
    }

    private suspend fun load(location: Location2?, force: Boolean) {
        if (location == null) {
            resetLocation(this, null)
            return
        }
        val gps = location.locationType == LocationType.GPS
        viewModelState.update {
            // Another location drops the weather of the previous one.
            val kept = if (it.locationData == location) it.weather else null
            WeatherNowViewModelState(kept, true, it.errorMessages, gps, location, false, false, 0, it.isImageLoading)
        }
        val result = SyncContext(location).sync(SyncOptions().apply { forceRefresh = force })
        val (data, error) = when (result) {
            is SyncSuccess -> result.weather to null
            is SyncPartialError -> result.data to ErrorCause(result.error)
            is SyncError -> null to ErrorCause(result.error)
            SyncNoWeatherData -> null to ErrorResId(R.string.werror_noweather)
        }
        val model = data?.let { WeatherUiModel(it) }
        viewModelState.update {
            // The failure waits with those not shown yet.
            WeatherNowViewModelState(model ?: it.weather, false, it.errorMessages + listOfNotNull(error), gps, location, false, false, 0, data != null)
        }
        if (data != null) showImage(data)
    }

    private suspend fun showImage(data: WeatherData) {
        alerts.value = data.alerts
        try {
            image.value = AddressMapper.loadWeatherImage(data)
        } catch (e: Exception) {
            // No photo only leaves the plain background; a cancelled load stays cancelled.
            if (e is CancellationException) throw e
            image.value = null
        } finally {
            viewModelState.update { WeatherNowViewModelState(it.weather, it.isLoading, it.errorMessages, it.isGpsLocation, it.locationData, it.noLocationAvailable, it.showDisconnectedView, it.scrollViewPosition, false) }
        }
    }

    companion object {
        /** Loads the weather of each location [initialize] selects; a newer one cancels the load. */
        @JvmStatic
        suspend fun observeWeather(viewModel: WeatherViewModel2) {
            viewModel.selected.collectLatest { viewModel.load(it, false) }
        }
    }
}

/** The state with [isLoading], [noLocationAvailable] and [errorMessages] replaced; the rest is kept. */
internal fun WeatherNowViewModelState.copy(
    isLoading: Boolean = this.isLoading,
    noLocationAvailable: Boolean = this.noLocationAvailable,
    errorMessages: List<*> = this.errorMessages,
): WeatherNowViewModelState = WeatherNowViewModelState(
    weather, isLoading, errorMessages, isGpsLocation, locationData,
    noLocationAvailable, showDisconnectedView, scrollViewPosition, isImageLoading,
)
