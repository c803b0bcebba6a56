package warnings

import app.weatherapi.AlertForecastFetcher
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import location.LocationResult
import mapping.toLocation
import weatherapi.WeatherApiProvider

/**
 * Weather alerts for a location, for providers that bring none of their own: WeatherAPI.com's
 * alerts (with the user's WeatherAPI.com key). Null without a location; failures give an empty
 * list.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadAlerts(location: LocationResult?): Collection<WeatherAlert>? {
    if (location?.query == null) return null
    return AlertForecastFetcher(WeatherApiProvider(), location.toLocation()).fetch() as? Collection<WeatherAlert>
}
