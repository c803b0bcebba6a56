package forecast

/** The Tomorrow.io provider, as the key check of this package names it. */
typealias WeatherRepository = TomorrowIoProvider
