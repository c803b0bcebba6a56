/*
 * Runs the background weather refresh as a periodic WorkManager job, with static helpers to start,
 * check and stop it. enqueueAction routes an action string to schedule, isScheduled or cancel, all
 * keyed by one unique work name, so at most one chain exists. When the job fires, doWork may
 * promote itself to a foreground service using getForegroundInfo, then reports
 * WeatherUpdater.update's Boolean as success or failure.
 */
package com.torraria.forecast.services

import android.util.Log
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.util.ColorMathUtils
import app.weather.work.WeatherUpdater
import location.ResultUtils
import notification.UpdateNotifications
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class WeatherUpdaterWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        ColorMathUtils.logWithPriority(Log.INFO, "%s: Work started", "WeatherUpdaterWorker")
        // Below Android 12 the work is promoted to a foreground service; failures are not fatal
        if (Build.VERSION.SDK_INT < 31) {
            try {
                setForeground(getForegroundInfo())
            } catch (th: Throwable) {
                ResultUtils.handleError(th)
            }
        }
        // A false result becomes a failure carrying no output data.
        return if (!WeatherUpdater.update(applicationContext)) {
            Result.failure(Data.EMPTY)
        } else Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val createNotification = UpdateNotifications.createNotification(applicationContext)
        return if (Build.VERSION.SDK_INT >= 29) {
            // The service-type argument is set only on API 29 and above; older releases pass 0.
            ForegroundInfo(1004, createNotification, 9)
        } else ForegroundInfo(1004, createNotification, 0)
    }

    companion object {
        private const val TAG = "WeatherUpdaterWorker"
        /**
         * Shared with WidgetUpdaterWorker.enqueueAction; any other action string does nothing.
         */
        const val ACTION_UPDATE_ALARM = "SimpleWeather.Droid.action.UPDATE_ALARM"
        const val ACTION_CANCEL_ALARM = "SimpleWeather.Droid.action.CANCEL_ALARM"

        /** UPDATE_ALARM schedules the periodic refresh (again when forced), CANCEL_ALARM stops it. */
        @JvmStatic
        fun enqueueAction(context: Context, action: String, force: Boolean) {
            when (action) {
                // Without force, an ENQUEUED or RUNNING chain is left alone and nothing is
                // enqueued.
                ACTION_UPDATE_ALARM -> if (force || !isScheduled(context)) schedule(context)
                ACTION_CANCEL_ALARM -> cancel(context)
            }
        }

        /** (Re)schedules the refresh every key_refreshinterval minutes (at least 15), on any network. */
        @JvmStatic
        fun schedule(context: Context) {
            // Values below WorkManager's 15-minute periodic minimum are raised to it: 10 becomes
            // 15, 60 stays 60.
            val interval = prefs.AppPreferences.getInstance().refreshInterval.toLong().coerceAtLeast(15L)
            // The job runs only while a network connection is available.
            val request = PeriodicWorkRequest.Builder(WeatherUpdaterWorker::class.java, interval, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // UPDATE changes the spec of the existing chain under TAG instead of adding a second
            // one.
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.UPDATE, request)
            ColorMathUtils.logWithPriority(Log.INFO, "%s: Work enqueued", TAG)
        }

        @JvmStatic
        fun isScheduled(context: Context): Boolean {
            // get() blocks the calling thread until WorkManager answers; an empty list yields
            // false.
            val infos = WorkManager.getInstance(context.applicationContext).getWorkInfosForUniqueWork(TAG).get()
            return infos.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }
        }

        @JvmStatic
        fun cancel(context: Context) {
            WorkManager.getInstance(context.applicationContext).cancelUniqueWork(TAG)
            ColorMathUtils.logWithPriority(Log.INFO, "%s: Canceled work", TAG)
        }
    }
}
