/*
 * Fills the location selector with a GPS entry followed by every saved location, then chooses the
 * initial selection from the saved instance state or else the widget's stored locations, and
 * re-renders the preview whenever a view lifecycle owner is posted.
 */
package app.locationsearch2

import android.os.Bundle
import prefs.AppPreferences as DataProvider
import app.widget.WidgetDefaults
import com.torraria.forecast.R

/**
 * Get a list of all saved locations and add them to the location selector.
 */
suspend fun  RenderWidgetContinuation4x1.loadLocations(savedState: Bundle?) {
    locationPref.entries.add(locationPref.context.resources.getText(R.string.pref_item_gpslocation))
    locationPref.entryValues.add("GPS")

    val savedLocations = DataProvider.locationRepository().getAllLocations()
    for (location in savedLocations ?: emptyList()) {
        locationPref.entries.add(location.name)
        locationPref.entryValues.add(location.id)
    }
    locationPref.values = emptySet<String>()

    // A non-empty saved array wins over the stored defaults; if both are missing, the selection
    // stays the empty set assigned above.
    if (savedState?.getStringArray("location")?.isNotEmpty() == true) {
        locationPref.values = savedState.getStringArray("location")?.toSet()
    } else {
        val locations = WidgetDefaults.getLocations(appWidgetId)
        if (locations != null) {
            locationPref.values = locations
        }
    }

    viewLifecycleOwnerLiveData.observe(
        this
    ) { renderWidget() }
}
