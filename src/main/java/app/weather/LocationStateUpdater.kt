/*
 * Syncs weather for each location panel in turn and emits each bound panel to the panel-update
 * flow. A failed or partial sync adds an error message to the UI state at most once per error
 * type, tracked by ordinal in errorReported. Failed syncs bind no weather, and each handled
 * outcome sets the panel invisible before it is emitted.
 */
package app.weather

import errors.ErrorCode
import location.Location2 as LocationImpl
import app.weather.refresh.ErrorCause
import app.weather.view.LocationPanelUiModel
import com.torraria.shared_resources.exceptions.WeatherException
import kotlinx.coroutines.flow.update
import weathersync.SyncContext
import weathersync.SyncError
import weathersync.SyncNoWeatherData
import weathersync.SyncOptions
import weathersync.SyncPartialError
import weathersync.SyncSuccess

internal suspend fun WeatherViewModel.updateLocationStates(
    locations: Map<LocationImpl, LocationPanelUiModel>,
) {
    // Each sync suspends before the next one starts, so one slow location holds back the panels
    // after it.
    locations.forEach { (location, model) ->
        val weather = SyncContext(location).sync(SyncOptions().apply { forceRefresh = false })

        when (weather) {
            is SyncError -> {
                val exception = weather.error
                // Example: if a second location fails with the same error type, its ordinal flag
                // is already true, so no duplicate message is added; nothing here clears the flag.
                if (!errorReported[exception.errorType.ordinal]) {
                    errorReported[exception.errorType.ordinal] = true
                    uiState.update {
                        it.copy(errorMessages = it.errorMessages + ErrorCause(exception))
                    }
                }
                model.bind(location, null)
                model.isVisible = false
                events.emit(model)
            }

            is SyncNoWeatherData -> {
                // A no-data result carries no exception, so one is built with NOWEATHER and
                // deduplicated under that code's ordinal.
                val exception = WeatherException(ErrorCode.NOWEATHER)
                if (!errorReported[ErrorCode.NOWEATHER.ordinal]) {
                    errorReported[ErrorCode.NOWEATHER.ordinal] = true
                    uiState.update {
                        it.copy(errorMessages = it.errorMessages + ErrorCause(exception))
                    }
                }
                model.bind(location, null)
                model.isVisible = false
                events.emit(model)
            }

            is SyncSuccess -> {
                model.bind(location, weather.weather)
                model.isVisible = false
                events.emit(model)
            }

            is SyncPartialError -> {
                val exception = weather.error
                if (!errorReported[exception.errorType.ordinal]) {
                    errorReported[exception.errorType.ordinal] = true
                    uiState.update {
                        it.copy(errorMessages = it.errorMessages + ErrorCause(exception))
                    }
                }
                // A partial result still binds the data that came back with the error.
                model.bind(location, weather.data)
                model.isVisible = false
                events.emit(model)
            }

            else -> Unit
        }
    }
}
