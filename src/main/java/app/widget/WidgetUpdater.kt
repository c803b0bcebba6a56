/*
 * Refreshes the given app widgets in parallel, one coroutine per widget ID, and suspends until
 * every update has finished.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.WidgetUpdater(context: Context, widgetIds: List<Int>) {
    val appWidgetManager = AppWidgetManager.getInstance(context)

    // Update every widget concurrently and wait for all of them to finish
    widgetIds.map { widgetId ->
        async(Dispatchers.Default) {
            // Each ID runs in its own async job on Dispatchers.Default, and awaitAll throws if any
            // update fails.
            app.widget.WidgetConfigureUpdater(widgetId, appWidgetManager, context, null).invokeSuspend(Unit)
        }
    }.awaitAll()
}
