package app.weather

import app.weather.view.LocationPanelUiModel

/** The locations screen before its first load: no panels, no messages, loading. */
internal fun LocationsUiState(): LocationsUiState = LocationsUiState(null, emptyList<LocationPanelUiModel>(), emptyList<Any>(), true)

/** The state with the given values replaced; the rest is kept. */
internal fun LocationsUiState.copy(
    gpsLocation: LocationPanelUiModel? = this.gpsLocation,
    locations: Collection<*> = this.locations,
    errorMessages: List<*> = this.errorMessages,
    isLoading: Boolean = this.isLoading,
): LocationsUiState = LocationsUiState(gpsLocation, locations, errorMessages, isLoading)

/** The panel's location kind (LocationType value); -1 is the device (GPS) location. */
internal val LocationPanelUiModel.sourceCode: Int get() = getSourceCode()
