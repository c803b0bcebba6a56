package app.weather.provider

import com.torraria.shared_resources.weatherdata.model.WeatherData
import location.Location2

/** [fetchOneCallWeather] under the name OpenWeatherProvider calls it by. */
@Suppress("FunctionName")
internal suspend fun FetchOneCallWeather(provider: OpenWeatherProvider, location: Location2): WeatherData =
    fetchOneCallWeather(provider, location)

/** [validateApiKey] under the name OpenWeatherProvider calls it by. */
@Suppress("FunctionName")
internal suspend fun ValidateApiKey(apiKey: String?, provider: OpenWeatherProvider): Boolean =
    validateApiKey(apiKey, provider)
