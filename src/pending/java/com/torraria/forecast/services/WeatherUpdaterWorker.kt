package com.torraria.forecast.services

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

class WeatherUpdaterWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        ColorMathUtils.logWithPriority(4, "%s: Work started", "WeatherUpdaterWorker")
        // Below Android 12 the work is promoted to a foreground service; failures are not fatal
        if (Build.VERSION.SDK_INT < 31) {
            try {
                setForeground(getForegroundInfo())
            } catch (th: Throwable) {
                ResultUtils.handleError(th)
            }
        }
        // A false result ends the work as failed with empty output data, and WorkManager does not
        // retry a failed result.
        return if (!WeatherUpdater.update(applicationContext)) {
            Result.failure(Data.EMPTY)
        } else Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val createNotification = UpdateNotifications.createNotification(applicationContext)
        // Foreground service types exist only from API 29, so older versions get type 0. Id 1004
        // keeps this notification apart from the widget worker's 1000.
        return if (Build.VERSION.SDK_INT >= 29) {
            ForegroundInfo(1004, createNotification, 9)
        } else ForegroundInfo(1004, createNotification, 0)
    }

    companion object {
    }
}
