package com.torraria.forecast.services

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
import com.google.android.gms.internal.ads.e_2
import location.ResultUtils
import util.AddressMapper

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
        // This always succeeds because the outcome of AstroTimes.update is not checked, so a
        // problem inside it never fails the work.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Notification channels exist only from API 26, so older versions build the notification
        // without setting one up.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = e_2.C(applicationContext) as NotificationManager
            var generalChannel = NotificationChannels.getGeneralChannel(notificationManager)
            val string = applicationContext.resources.getString(R.string.not_channel_name_general)
            // An existing general channel is reused, and prepare runs only before a new one is
            // created.
            if (generalChannel == null) {
                ChannelSettings.prepare()
                generalChannel = NotificationChannels.createGeneralChannel(string)
            }
            // The name is set on every run so that a reused channel picks up the string for the
            // current locale.
            generalChannel.setName(string)
            NotificationChannels.disableBadge(generalChannel)
            ChannelSettings.applyDefaults(generalChannel)
            ChannelSettings.applyOptions(generalChannel)
            notificationManager.createNotificationChannel(generalChannel)
        }
        return ForegroundInfo(1000, AddressMapper.buildServiceNotification(applicationContext), 0)
    }

    companion object {
    }
}
