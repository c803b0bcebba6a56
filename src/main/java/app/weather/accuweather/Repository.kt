package app.weather.accuweather

/** The AccuWeather provider, as the coroutines of this package name it. */
typealias Repository = AccuWeatherProvider
