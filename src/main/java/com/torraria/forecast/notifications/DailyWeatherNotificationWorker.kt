/*
 * Runs a WorkManager job that refreshes weather data through WeatherRepository and supplies the
 * notification used when the job runs in the foreground. Before building that notification,
 * getForegroundInfo makes sure the general notification channel exists and is current. The
 * companion hands scheduling and cancelling to DailyNotificationScheduler.
 */
package com.torraria.forecast.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.weather.work.NotificationChannels
import com.torraria.forecast.R
import util.AddressMapper
import helpers.ChannelHelper
import repository.WeatherRepository

class DailyWeatherNotificationWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Success is returned whatever refresh did, as long as it returns without throwing.
     */
    override suspend fun doWork(): Result {
        WeatherRepository.refresh(applicationContext)
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val ctx = applicationContext
        // Notification channels exist only from API 26, so older devices go straight to building
        // the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val existing: NotificationChannel? = NotificationChannels.getGeneralChannel(manager)
            val name = ctx.resources.getString(R.string.not_channel_name_general)
            val channel: NotificationChannel = existing ?: run {
                ChannelHelper.prepare()
                NotificationChannels.createGeneralChannel(name)
            }
            // The name is set even on a reused channel so that it follows the current string
            // resource, for example after a language change.
            channel.name = name
            NotificationChannels.disableBadge(channel)
            ChannelHelper.configure(channel)
            ChannelHelper.applyChannel(channel)
            manager.createNotificationChannel(channel)
        }
        return ForegroundInfo(1000, AddressMapper.buildServiceNotification(ctx), 0)
    }

    companion object {
        /** Schedules the next daily notification at key_dailynotificationtime. */
        @JvmStatic
        fun enqueueWork(context: Context) {
            app.sqlite.DailyNotificationScheduler.enqueueDailyNotification(context)
        }

        @JvmStatic
        fun cancelWork(context: Context) {
            app.sqlite.DailyNotificationScheduler().cancelDailyNotification(context)
        }
    }
}
