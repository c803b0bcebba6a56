/*
 * Runs an hourly periodic WorkManager job that calls AstroTimes.update, with the same schedule,
 * check and cancel helpers as WeatherUpdaterWorker but under its own unique name. Before the
 * update, doWork may promote itself to a foreground service. getForegroundInfo first makes sure
 * the general notification channel exists and carries the current name, then wraps the
 * notification from AddressMapper.buildServiceNotification.
 */
package com.torraria.forecast.services

import android.util.Log
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.weather.work.AstroTimes
import app.weather.work.NotificationChannels
import channels.ChannelSettings
import com.torraria.forecast.R
import location.ResultUtils
import util.AddressMapper
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.util.ColorMathUtils
import java.util.concurrent.TimeUnit

class WidgetUpdaterWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Below Android 12 the work is promoted to a foreground service; failures are not fatal
        if (Build.VERSION.SDK_INT < 31) {
            try {
                setForeground(getForegroundInfo())
            } catch (th: Throwable) {
                ResultUtils.handleError(th)
            }
        }
        AstroTimes.update(applicationContext)
        // Success is returned whatever AstroTimes.update does, unless it throws.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Notification channels exist only from API 26, so older releases go straight to building
        // the notification.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var generalChannel = NotificationChannels.getGeneralChannel(notificationManager)
            val string = applicationContext.resources.getString(R.string.not_channel_name_general)
            // A missing channel is created after ChannelSettings.prepare(); an existing one is
            // reused.
            if (generalChannel == null) {
                ChannelSettings.prepare()
                generalChannel = NotificationChannels.createGeneralChannel(string)
            }
            // The name is reset from the string resource on every call, so an older channel picks
            // up the current localized text.
            generalChannel.setName(string)
            NotificationChannels.disableBadge(generalChannel)
            ChannelSettings.applyDefaults(generalChannel)
            ChannelSettings.applyOptions(generalChannel)
            // Registering an existing channel again updates its name while keeping settings the
            // user has changed.
            notificationManager.createNotificationChannel(generalChannel)
        }
        // Id 1000 differs from WeatherUpdaterWorker's 1004, so neither notification replaces the
        // other; service type 0 is passed on every API level.
        return ForegroundInfo(1000, AddressMapper.buildServiceNotification(applicationContext), 0)
    }

    companion object {
        private const val TAG = "WidgetUpdaterWorker"

        /**
         * UPDATE_ALARM schedules the hourly widget redraw (again when forced), CANCEL_ALARM stops
         * it. The redraw needs no network: it draws the stored weather.
         */
        @JvmStatic
        fun enqueueAction(context: Context, action: String, force: Boolean) {
            when (action) {
                // Without force, an ENQUEUED or RUNNING chain is left untouched.
                WeatherUpdaterWorker.ACTION_UPDATE_ALARM -> if (force || !isScheduled(context)) schedule(context)
                WeatherUpdaterWorker.ACTION_CANCEL_ALARM -> cancel(context)
            }
        }

        @JvmStatic
        fun schedule(context: Context) {
            // A fixed 60-minute period with no constraints, unlike the weather refresh, which
            // waits for a network.
            val request = PeriodicWorkRequest.Builder(WidgetUpdaterWorker::class.java, 60L, TimeUnit.MINUTES).build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.UPDATE, request)
            ColorMathUtils.logWithPriority(Log.INFO, "%s: Work enqueued", TAG)
        }

        @JvmStatic
        fun isScheduled(context: Context): Boolean {
            // Blocks on get() until WorkManager replies; no work info means not scheduled.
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
