/*
 * Turns each widget id for the action into an Int with toInt and updates each one concurrently on
 * Dispatchers.Default. It waits for all of them and returns one Unit per id; an exception in any
 * update fails the awaitAll.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.updateWidgetIdsSuspend(context: Context, action: String): List<Unit> {
    val widgetManager = AppWidgetManager.getInstance(context)
    return WidgetDefaults.widgetIdsFor(action).map {
        it.toInt().let { widgetId ->
            async(Dispatchers.Default) {
                widgetId.updateWidgetIdSuspend(widgetManager, context)
            }
        }
    }.awaitAll()
}
