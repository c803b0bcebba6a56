package app.openweather

import app.session.LocationFetcher
import app.weather2.BaseWeatherProvider
import com.torraria.shared_resources.weatherdata.model.WeatherData
import location.Location2

/** Current weather and forecast for a location (WeatherDataFetcher). */
internal suspend fun OpenWeatherProvider.requestWeather(location: Location2): WeatherData =
    WeatherDataFetcher(this, location).fetch()

/** Checks an API key (ApiKeyValidator): the one-string request of this provider. */
internal suspend fun OpenWeatherProvider.requestWeather(apiKey: String): Boolean =
    ApiKeyValidator(apiKey, this).validate()

/** The settings store, as the fetcher asks for it. */
internal fun BaseWeatherProvider.getWeatherRepository(): LocationFetcher = weatherRepository
