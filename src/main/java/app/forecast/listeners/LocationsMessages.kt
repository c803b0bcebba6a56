package app.forecast.listeners

import app.weather.LocationsUiState
import app.weather.refresh.ErrorCause
import app.weather.refresh.ErrorMessage
import app.weather.refresh.ErrorResId
import app.weather.view.LocationPanelUiModel
import com.torraria.shared_resources.exceptions.WeatherException

/*
 * The locations screen's names for its state, messages and cards, as LocationsUpdater reads them.
 */

/** The messages waiting to be shown (LocationsUiState.errorMessages). */
internal val LocationsUiState.messages: List<*> get() = errorMessages

/** The state with [messages] as its waiting messages; the rest is kept. */
internal fun LocationsUiState.copy(messages: List<*>): LocationsUiState =
    LocationsUiState(gpsLocation, locations, messages, isLoading)

/** The string resource of a text message. */
internal val ErrorResId.message: Int get() = resId

/** The failure a message reports; only an ErrorCause has one. */
internal val ErrorMessage.error: WeatherException get() = (this as ErrorCause).cause

/** The kind of failure. */
internal val WeatherException.type get() = errorType

/** The card's location kind (LocationType value); -1 is the device (GPS) location. */
internal val LocationPanelUiModel.id: Int get() = getSourceCode()
