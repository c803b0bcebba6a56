package app.astronomy

/** [AstronomyCalculator] under the name its callers use. */
typealias AstronomyService = AstronomyCalculator
