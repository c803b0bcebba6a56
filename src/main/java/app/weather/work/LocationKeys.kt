package app.weather.work

import location.Location2

/** The key a saved location is stored and shown under (its query). */
internal val Location2.id: String? get() = query
