package app.locationsearch2

import android.widget.RemoteViews
import app.widget2.LocationsWidget
import java.util.Collections

/**
 * Build the RemoteViews that should be shown at the widget.
 */
suspend fun  RenderWidgetContinuation4x1.buildRemoteViews(): RemoteViews {
    // The preview repeats the same forecast once per selected location. With none selected, both
    // lists are empty.
    val currentForecasts = Collections.nCopies(
        locationPref.selectedValues?.size ?: 0,
        currentForecast
    )
    val forecastModels = Collections.nCopies(
        locationPref.selectedValues?.size ?: 0,
        forecastModel
    )

    // Get the content view
    return LocationsWidget(requireContext()).createRemoteViews(
        appWidgetId, currentForecasts, forecastModels, widgetOptions
    )
}
