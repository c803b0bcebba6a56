package validation

import location.LocationResult

/** Checks a location before weather or alerts are requested for it. */
object LocationValidator {

    /** True for a location with a query and coordinates inside the valid ranges. */
    @JvmStatic
    fun isValid(location: LocationResult?): Boolean {
        if (location == null || location.query.isNullOrBlank()) return false
        val lat = location.latitude
        val lon = location.longitude
        return !lat.isNaN() && !lon.isNaN() && lat in -90.0..90.0 && lon in -180.0..180.0
    }
}
