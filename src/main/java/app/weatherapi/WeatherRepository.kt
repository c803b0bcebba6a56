package app.weatherapi

/** The WeatherAPI.com provider, as the fetchers of this package name it. */
typealias WeatherRepository = weatherapi.WeatherApiProvider
