package app.reporting

/** The app logger [app.util.ColorMathUtils] under the name this package's callers use. */
typealias ErrorReporter = app.util.ColorMathUtils
