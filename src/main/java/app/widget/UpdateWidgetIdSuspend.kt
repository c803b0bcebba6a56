/*
 * Finds widget info for this widget id's source and renders only this id, returning without
 * rendering when no info exists.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context

suspend fun Int.updateWidgetIdSuspend(appWidgetManager: AppWidgetManager, context: Context) {
    (WidgetDefaults.widgetInfoFor(WidgetDefaults.sourceForWidgetId(this)) ?: return).also { widgetInfo: WidgetInfo ->
        WidgetRenderer.updateWidgets(context, widgetInfo, appWidgetManager, intArrayOf(this))
    }
}
