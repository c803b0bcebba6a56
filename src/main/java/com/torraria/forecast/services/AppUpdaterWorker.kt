/*
 * Run by WorkManager, the worker asks InAppUpdateManager whether an update is available. Only if
 * notifications are also enabled does it post a single notification that opens the app's store
 * page. Before posting on API 26 and later, the app-updates channel is fetched or created, renamed
 * and registered. schedule enqueues the check as unique periodic work, once a day, only while a
 * network is connected.
 */
package com.torraria.forecast.services

import android.util.Log
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.update.InAppUpdateManager
import app.update.isInAppUpdateAvailable
import app.util.ColorMathUtils
import app.weather.work.NotificationChannels
import com.torraria.forecast.R
import util.NotificationUtils
import java.util.concurrent.TimeUnit

/**
 * Checks once a day for a newer app version (Play in-app update info, else the Remote Config
 * list); the check stores key_updateavailable. An update that Play offers and the Remote Config list
 * names at a priority above 3 is announced on the app-updates channel, with a tap to the store page.
 */
class AppUpdaterWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        ColorMathUtils.logWithPriority(Log.INFO, "%s: Work started", TAG)
        val updateManager = InAppUpdateManager(applicationContext)
        // Both checks must pass. With notifications turned off nothing is posted, and the run
        // returns success either way.
        if (updateManager.isInAppUpdateAvailable() && NotificationUtils.areNotificationsEnabled(applicationContext)) {
            notifyUpdate(applicationContext)
        }
        return Result.success()
    }

    private fun notifyUpdate(context: Context) {
        // Channels exist from API 26. Creating a channel whose id already exists updates its name,
        // so the name is set from the current string resource on every run.
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = context.getString(R.string.not_channel_name_appupdates)
            val channel = NotificationChannels.getAppUpdatesChannel(manager)
                ?: NotificationChannels.createAppUpdatesChannel(name)
            channel.name = name
            NotificationChannels.disableBadge(channel)
            manager.createNotificationChannel(channel)
        }
        // The intent is started from a notification rather than from an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, "SimpleWeather.appupdates")
            .setSmallIcon(R.drawable.wi_cloud_refresh)
            .setContentTitle(context.getString(R.string.prompt_update_available))
            .setContentText(context.getString(R.string.prompt_update_install))
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                    NotificationUtils.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            )
            .build()
        // The fixed id means a later announcement replaces the earlier one instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val TAG = "AppUpdaterWorker"
        /**
         * Used both as the notification id and as the PendingIntent request code.
         */
        private const val NOTIFICATION_ID = 1006

        @JvmStatic
        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(AppUpdaterWorker::class.java, 1L, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // KEEP leaves an already scheduled request untouched, so calling schedule again does
            // not reset the one-day period.
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
