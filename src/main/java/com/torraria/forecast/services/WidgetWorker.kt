/*
 * Queues and runs background widget redraws. The companion's enqueue calls pack widget ids, a
 * widget-kind value or a location key into the work's input data. Each request gets a unique work
 * name, so an identical request either waits behind the pending one or replaces it. doWork reads
 * that data back and picks exactly one redraw path. Failures are logged and the work still reports
 * success.
 */
package com.torraria.forecast.services

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.widget.ForecastSource
import app.widget.StaleWidgetPrefsCleaner
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import app.widget.WidgetPrefsCleaner
import app.widget.WidgetRenderer
import app.widget.updateAllWidgetsSuspend
import app.widget.updateWidgetIdSuspend
import app.widget.updateWidgetIdsSuspend
import kotlinx.coroutines.coroutineScope

/**
 * Redraws widgets: the given ids (of one kind when known), the widgets showing one location key
 * (an "action"), or all widgets, after which stale per-widget settings are removed.
 */
class WidgetWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val context = applicationContext
        val manager = AppWidgetManager.getInstance(context)
        // Null when the request carried no ids. Only enqueueUpdate with a non-empty array sets
        // this key.
        val ids = inputData.getIntArray(KEY_IDS)
        val action = inputData.getString(KEY_ACTION)
        // -1 is the value enqueueUpdate stores when it had no WidgetInfo; a null info here sends
        // the ids down the per-id path below.
        val info = WidgetDefaults.widgetInfoFor(ForecastSource.fromValue(inputData.getInt(KEY_SOURCE, -1)))
        try {
            coroutineScope {
                // The first matching branch wins, so a request carrying a location key ignores any
                // ids. Data with no keys at all, as enqueueUpdate sends for an empty array, falls
                // through to the full redraw.
                when {
                    action != null -> updateWidgetIdsSuspend(context, action)
                    ids != null && info != null -> WidgetRenderer.updateWidgets(context, info, manager, ids)
                    // With the kind unknown, each id is redrawn on its own, one after another.
                    ids != null -> ids.forEach { it.updateWidgetIdSuspend(manager, context) }
                    else -> {
                        updateAllWidgetsSuspend(context)
                        StaleWidgetPrefsCleaner(null).invokeSuspend(Unit)
                        WidgetPrefsCleaner()
                    }
                }
            }
        } catch (e: Exception) {
            // Every exception from any branch ends here, so WorkManager never retries this work.
            WidgetDefaults.logException(e)
        }
        return Result.success()
    }

    companion object {
        private const val TAG = "WidgetWorker"
        private const val KEY_IDS = "appWidgetIds"
        private const val KEY_SOURCE = "widgetType"
        private const val KEY_ACTION = "action"

        /** Redraws [widgetIds] (all widgets when empty); [force] replaces a pending identical request. */
        @JvmStatic
        fun enqueueUpdate(context: Context, widgetIds: IntArray, info: WidgetInfo?, force: Boolean) {
            // An empty array sends no keys, which makes doWork redraw every widget.
            val data = if (widgetIds.isEmpty()) workDataOf()
            else workDataOf(KEY_IDS to widgetIds, KEY_SOURCE to (info?.widgetType?.value ?: -1))
            // The unique name joins the ids, so ids [5, 7] give "WidgetWorker:5,7", and an empty
            // array gives "WidgetWorker:".
            enqueue(context, "$TAG:${widgetIds.joinToString(",")}", data, force)
        }

        /** Redraws the widgets that show the location [key] ("GPS" for the home location). */
        @JvmStatic
        fun enqueueAction(context: Context, key: String, force: Boolean) =
            enqueue(context, "$TAG:$key", workDataOf(KEY_ACTION to key), force)

        private fun enqueue(context: Context, name: String, data: androidx.work.Data, force: Boolean) {
            val request = OneTimeWorkRequest.Builder(WidgetWorker::class.java).setInputData(data).build()
            // KEEP leaves an existing unfinished work of the same name alone and drops this
            // request; REPLACE cancels that work and queues this one.
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                name, if (force) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP, request
            )
        }
    }
}
