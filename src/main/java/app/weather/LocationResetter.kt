/*
 * Logs the given location on the IO dispatcher, then clears the loading flag and sets
 * noLocationAvailable in the view model's state.
 */
package app.weather

import location.Location2 as LocationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun resetLocation(
    viewModel: WeatherViewModel2,
    location: LocationImpl?,
) {
    withContext(Dispatchers.IO) {
        logLocation(location)
    }
    viewModel.viewModelState.update {
        it.copy(
            isLoading = false,
            noLocationAvailable = true
        )
    }
}
