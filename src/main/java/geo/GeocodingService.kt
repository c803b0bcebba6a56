package geo

import android.content.Context
import app.geocode.LocationProvider
import geocoding.GeocoderHolder
import location.LocationResult

/** The place search of the location search screen: the geocoding service of the current weather provider. */
class GeocodingService(context: Context) {
    val context: Context = context.applicationContext

    /** The current provider's geocoding service (read on each use, so a provider change is followed). */
    val provider: LocationProvider
        get() = GeocoderHolder.getInstance().getWeatherProvider().getProviderData()

    /** Places matching the text, named in the given language. */
    suspend fun search(query: String, language: String?): Collection<LocationResult> =
        provider.autocomplete(query, language)
}
