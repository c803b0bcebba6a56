/*
 * Fetches location details through the geo service's primary lookup.
 */
package app.search

import location.LocationResult

internal suspend fun LocationSearchViewModel.fetchForecast(location: LocationResult): LocationResult? {
    return analytics.geoService().fetchLocationDetails(location)
}
