package app.search

import api.WeatherProvider
import app.geocode.LocationProvider
import app.location2.LocationHelper
import app.session.LocationFetcher
import app.weather.refresh.ErrorMessage
import app.weather2.BaseWeatherProvider
import app.weather2.DelegatingWeatherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import location.Location2
import location.LocationResult

/** The screen state as the Kotlin parts of the search read and update it. */
val LocationSearchViewModel.uiState: MutableStateFlow<LocationSearchUiState>
    get() = state

/** A new state with the named fields replaced. */
fun LocationSearchUiState.copy(
    isLoading: Boolean = this.isLoading,
    errorMessages: List<*> = this.errorMessages,
    locations: List<*> = this.locations,
    currentLocation: Location2? = this.currentLocation,
    selectedSearchLocation: SearchResult? = this.selectedSearchLocation,
): LocationSearchUiState =
    LocationSearchUiState(isLoading, errorMessages, locations, currentLocation, selectedSearchLocation)

/** Shows the string resource as an error. */
fun LocationSearchViewModel.addErrorMessage(resId: Int) = LocationSearchViewModel.addErrorMessage(this, resId)

/** Shows the message as an error. */
fun LocationSearchViewModel.addErrorMessage(message: ErrorMessage) = LocationSearchViewModel.addErrorMessage(this, message)

/** Searches places by name with the current provider's search service; the results replace the list. */
suspend fun LocationSearchViewModel.searchLocation(query: String?) = searchLocations(query)

/** Resolves a chosen result and publishes it as selectedSearchLocation (Known or Unknown). */
suspend fun LocationSearchViewModel.selectLocation(location: LocationResult) = loadLocation(location)

/** The device-location lookup (GPS). */
internal val LocationSearchViewModel.repository: LocationHelper
    get() = LocationHelper(getApplication())

/** The geocoding service of the current weather provider. */
internal fun DelegatingWeatherProvider.geoService(): LocationProvider = getProviderData()

/** The current weather provider itself. */
internal val DelegatingWeatherProvider.weatherProvider: BaseWeatherProvider?
    get() = delegate

/** True when the provider brings no key of its own, so the user must give one. */
internal fun DelegatingWeatherProvider.usesCustomApiKey(): Boolean =
    requiresApiKey() && delegate?.getDefaultApiKey().isNullOrBlank()

/** Rebuilds the delegate after the saved weather provider changed. */
internal fun DelegatingWeatherProvider.onProviderChanged() = initProvider()

/** True when the saved weather provider needs an API key. */
internal fun LocationFetcher.requiresApiKey(): Boolean {
    val id = getWeatherProvider() ?: return false
    val provider: WeatherProvider = DelegatingWeatherProvider.providerFor(id)
    return provider.requiresApiKey()
}

/** The place-search service of the provider. */
internal fun BaseWeatherProvider.searchService(): LocationProvider = locationProvider

/** The language search results are named in (the app's locale). */
internal fun BaseWeatherProvider.locale(): String? =
    app.locale.Locales.defaultLocale()?.language

/** Places matching the text, from the search service. */
internal suspend fun LocationProvider.search(query: String, language: String?): Collection<LocationResult> =
    autocomplete(query, language)

