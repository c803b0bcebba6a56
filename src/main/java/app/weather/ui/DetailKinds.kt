package app.weather.ui

/** The kinds of weather detail (ChartValue), under the names the Kotlin callers use. */
typealias DetailKind = ChartValue

typealias DetailType = ChartValue

/** A detail row (DetailRow), under the name the Kotlin callers use. */
typealias DetailEntry = DetailRow
