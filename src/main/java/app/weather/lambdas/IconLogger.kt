package app.weather.lambdas

/** [logging.IconLogger] under the name this package's callers use. */
typealias IconLogger = logging.IconLogger
