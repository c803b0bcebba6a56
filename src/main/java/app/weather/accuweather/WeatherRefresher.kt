package app.weather.accuweather

import com.torraria.shared_resources.weatherdata.model.WeatherData
import app.analytics.GeoPoint

class WeatherRefresher(private val store: Repository, private val weather: WeatherData) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    /** The form the Java provider builds; the trailing continuation argument is not used. */
    constructor(store: Repository, weather: WeatherData, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(store, weather)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = refresh()

    suspend fun refresh(): Any? {
        // Coordinates are widened to Double for GeoPoint, and the lookup is tagged with the
        // provider id.
        val geo = GeoPoint(weather.location.latitude.toDouble(), weather.location.longitude.toDouble())
        return store.locationProvider.getLocation(geo, "accuweather")
    }
}
