@file:JvmName("LocationMapping")

package mapping

import com.torraria.shared_resources.weatherdata.model.LocationType
import location.Location2
import location.LocationResult

/** The saved location for a searched place. */
fun LocationResult.toLocation(): Location2 = toLocationWithSource(LocationType.SEARCH)

/** The saved location, of the given kind (e.g. GPS for the device location). */
fun LocationResult.toLocationWithSource(type: LocationType): Location2 {
    val location = Location2()
    location.query = query
    location.name = name
    location.latitude = latitude
    location.longitude = longitude
    location.timeZoneId = timeZoneId
    location.locationType = type
    location.source = provider
    location.locSource = source
    return location
}
