package app.weather.fallback

/** The fallback location provider, [app.location.LocIqLocationProvider], as this package's callers name it. */
typealias FallbackWeatherApi = app.location.LocIqLocationProvider
