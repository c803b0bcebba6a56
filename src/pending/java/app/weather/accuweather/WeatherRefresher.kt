package app.weather.accuweather

import com.torraria.shared_resources.weatherdata.model.WeatherData
import app.analytics.GeoPoint

private class WeatherRefresher(private val store: Repository, private val weather: WeatherData) {
    suspend fun refresh(): Any? {
        // Coordinates are narrowed to Float for GeoPoint, and the lookup is tagged with the
        // provider id.
        val geo = GeoPoint(weather.location.latitude.toFloat(), weather.location.longitude.toFloat())
        return store.locationProvider.getLocation(geo, "accuweather")
    }
}
