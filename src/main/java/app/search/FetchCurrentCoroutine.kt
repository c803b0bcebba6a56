/*
 * Fetches location details through the geo service's fallback lookup.
 */
package app.search

import location.LocationResult

internal suspend fun LocationSearchViewModel.fetchCurrent(location: LocationResult): LocationResult? =
    analytics.geoService().fetchLocationDetailsFallback(location)
