/*
 * Starts one async update in the receiver scope for each ForecastSource that has widget info and
 * waits for all of them. It returns one Result per updated source, and sources without info are
 * skipped.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.updateAllWidgetsSuspend(context: Context): List<Result<Unit>> {
    val appWidgetManager = AppWidgetManager.getInstance(context)
    return ForecastSource.values().mapNotNull { forecastSource ->
        WidgetDefaults.widgetInfoFor(forecastSource)?.let { widgetInfo ->
            async { widgetInfo.updateWidgetSuspend(context, appWidgetManager) }
        }
    }.awaitAll()
}
