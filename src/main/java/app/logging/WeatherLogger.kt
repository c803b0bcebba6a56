package app.logging

/** [logging.IconLogger] under the name this package's callers use. */
typealias WeatherLogger = logging.IconLogger

/** Reports a condition code that has no description or icon mapping. */
fun unknownWeatherCode(weatherCode: String?) = logging.IconLogger.logUnknownIcon(null, weatherCode)
