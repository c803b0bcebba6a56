package app.weather.location

/** The fallback location provider, [app.location.LocIqLocationProvider], as this package's callers name it. */
typealias FallbackLocationProvider = app.location.LocIqLocationProvider
