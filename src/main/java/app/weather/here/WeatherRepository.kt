package app.weather.here

/** The HERE provider, as the fetch of this package names it. */
typealias WeatherRepository = here.HereProvider
