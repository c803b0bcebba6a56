/*
 * Renders every widget id registered for componentName. Any exception, including the one thrown by
 * !! on a null manager, becomes a failed Result.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context

import com.bumptech.glide.c_2

suspend fun WidgetInfo.updateWidgetSuspend(context: Context, appWidgetManager: AppWidgetManager?): Result<Unit> = runCatching {
    WidgetRenderer.updateWidgets(
        context, this, appWidgetManager!!, AppWidgetManager.getInstance(prefs.AppPreferences.environment().context).getAppWidgetIds(componentName)
    )
}
