package app.weather

import app.session.LocationFetcher
import location.Location2

/** The home location, as the location report (logLocation) writes it out. */
internal suspend fun LocationFetcher.fetchCrashReport(): Location2? = homeLocation()
