package weatherbit

/** The Weatherbit provider, as the fetchers of this package name it. */
typealias WeatherDetail = WeatherbitProvider
