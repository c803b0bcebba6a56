package app.location

/** The saved location [location.Location2], as the weather providers of this name ask for it. */
typealias WeatherLocation = location.Location2
