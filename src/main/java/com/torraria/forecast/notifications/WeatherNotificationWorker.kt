/*
 * Handles background work that refreshes the ongoing weather notification. doWork reads the
 * "action" input and calls WeatherRefresher only for ACTION_REFRESH_NOTIFICATION, passing along
 * the force flag. enqueueRefresh builds a one-time request with those same keys.
 */
package com.torraria.forecast.notifications

import android.util.Log
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.util.ColorMathUtils
import notifications.WeatherRefresher

/**
 * Refreshes the ongoing weather notification (see app.sqlite.WeatherNotificationHelper, which
 * enqueues it with the input keys "action" and FORCE_REFRESH).
 */
class WeatherNotificationWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val action = inputData.getString("action")
        ColorMathUtils.logWithPriority(Log.INFO, "%s: Work started ($action)", "WeatherNotificationWorker")
        // A missing or different action does nothing yet still reports success, so that work is
        // not retried.
        if (action == ACTION_REFRESH_NOTIFICATION) {
            // An absent force flag counts as false.
            WeatherRefresher.update(applicationContext, inputData.getBoolean(EXTRA_FORCE_REFRESH, false))
        }
        return Result.success()
    }

    companion object {
        /** The id of the ongoing notification. */
        const val NOTIFICATION_ID = 1003
        const val ACTION_REFRESH_NOTIFICATION = "SimpleWeather.Droid.action.REFRESH_NOTIFICATION"
        const val EXTRA_FORCE_REFRESH = "SimpleWeather.Droid.extra.FORCE_REFRESH"

        /** One refresh now, with the same input as WeatherNotificationHelper gives. */
        @JvmStatic
        fun enqueueRefresh(context: Context, force: Boolean) {
            val request = OneTimeWorkRequest.Builder(WeatherNotificationWorker::class.java)
                .setInputData(workDataOf("action" to ACTION_REFRESH_NOTIFICATION, EXTRA_FORCE_REFRESH to force))
                .build()
            // The application context is used, so the request does not depend on the caller's
            // lifetime.
            WorkManager.getInstance(context.applicationContext).enqueue(request)
        }
    }
}
