package app.diagnostics

/** [logging.IconLogger] under the name this package's callers use. */
typealias UnknownIconReporter = logging.IconLogger
