/*
 * Every start command first puts the service in the foreground, then branches on the intent
 * action. The alarms' PendingIntents target this same service with an action, so each firing comes
 * back through onStartCommand and runs its job in a service-owned coroutine scope. CANCEL_ALARM
 * cancels the three alarms and stops the service; a missing or unlisted action schedules all of
 * them again. The scope's SupervisorJob keeps one failing job from cancelling the others, and the
 * scope is cancelled in onDestroy.
 */
package com.torraria.forecast.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.ServiceCompat
import app.util.ColorMathUtils
import app.weather.work.AstroTimes
import app.weather.work.WeatherUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notification.UpdateNotifications
import prefs.AppPreferences
import repository.WeatherRepository
import util.AddressMapper
import util.NotificationUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The alarm-driven alternative to the workers (the update-service switch): a foreground service
 * that keeps alarms for the weather refresh (every key_refreshinterval minutes), the widget redraw
 * (hourly) and the daily notification (at key_dailynotificationtime), and runs them when they fire.
 */
class UpdaterTimerService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started with startForegroundService: the notification must come first.
        if (Build.VERSION.SDK_INT >= 26) UpdateNotifications.ensureGeneralChannel(this)
        val notification = AddressMapper.buildServiceNotification(this)
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later the data-sync type is passed; it has to be a type declared for
            // this service in the manifest.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        when (intent?.action) {
            ACTION_CANCEL_ALARM -> {
                cancelAlarms()
                // The notification is removed, and START_NOT_STICKY keeps the system from
                // restarting the stopped service.
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_NOT_STICKY
            }
            // An intent without the time extra falls back to the stored time.
            ACTION_UPDATE_DAILY_WEATHER_NOTIFICATION_TIME -> setDailyAlarm(intent.getStringExtra(EXTRA_UPDATE_TIME))
            ACTION_UPDATE_WEATHER -> run(startId) { WeatherUpdater.update(applicationContext) }
            ACTION_UPDATE_WIDGETS -> run(startId) { AstroTimes.update(applicationContext) }
            ACTION_DAILY_NOTIFICATION -> run(startId) { WeatherRepository.refresh(applicationContext) }
            else -> setAlarms() // UPDATE_ALARM, or a restart by the system
        }
        // With START_STICKY the system restarts a killed service with a null intent, which reaches
        // the else branch and sets the alarms again.
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun run(startId: Int, block: suspend () -> Unit) {
        // An exception from a job is logged and does not stop the service or the other jobs.
        scope.launch {
            try {
                block()
            } catch (e: Exception) {
                ColorMathUtils.log(android.util.Log.ERROR, e, "%s: work error", TAG)
            }
        }
    }

    private fun alarms() = getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun pending(action: String): PendingIntent {
        val intent = Intent(this, UpdaterTimerService::class.java).setAction(action)
        val flags = NotificationUtils.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        // All three PendingIntents use request code 0 and differ only by action, which keeps them
        // apart; cancelling builds an equal one. From API 26 the alarms start the service as a
        // foreground service.
        return if (Build.VERSION.SDK_INT >= 26) PendingIntent.getForegroundService(this, 0, intent, flags)
        else PendingIntent.getService(this, 0, intent, flags)
    }

    private fun setAlarms() {
        // The interval is at least 15 minutes: a stored 10 gives 900000 ms, and a stored 60 gives
        // 3600000 ms.
        val interval = TimeUnit.MINUTES.toMillis(AppPreferences.getInstance().refreshInterval.toLong().coerceAtLeast(15L))
        val now = SystemClock.elapsedRealtime()
        // The weather alarm wakes the device; the hourly widget alarm does not, and fires when the
        // device is next awake. Both are inexact, so the system may shift them.
        alarms().setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, now + interval, interval, pending(ACTION_UPDATE_WEATHER))
        alarms().setInexactRepeating(AlarmManager.ELAPSED_REALTIME, now + AlarmManager.INTERVAL_HOUR,
            AlarmManager.INTERVAL_HOUR, pending(ACTION_UPDATE_WIDGETS))
        setDailyAlarm(null)
    }

    /** [time] is "HH:mm" (null: the stored key_dailynotificationtime); off without key_dailynotification. */
    private fun setDailyAlarm(time: String?) {
        val preferences = AppPreferences.getInstance().preferences
        val daily = pending(ACTION_DAILY_NOTIFICATION)
        // Cancelled first, so a changed time or a turned-off notification leaves no older alarm
        // behind.
        alarms().cancel(daily)
        if (!preferences.getBoolean("key_dailynotification", false)) return
        // The time is expected as "HH:mm": "07:30" splits into 7 and 30.
        val parts = (time ?: preferences.getString("key_dailynotificationtime", "08:00") ?: "08:00").split(":")
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
        calendar.set(Calendar.MINUTE, parts[1].toInt())
        calendar.set(Calendar.SECOND, 0)
        // A time already passed today, or equal to now, moves to tomorrow: at 09:00, a time of
        // "08:00" first fires tomorrow at 08:00.
        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1)
        alarms().setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, daily)
    }

    private fun cancelAlarms() {
        alarms().cancel(pending(ACTION_UPDATE_WEATHER))
        alarms().cancel(pending(ACTION_UPDATE_WIDGETS))
        alarms().cancel(pending(ACTION_DAILY_NOTIFICATION))
    }

    companion object {
        private const val TAG = "UpdaterTimerService"
        private const val NOTIFICATION_ID = 1000
        /**
         * ACTION_UPDATE_ALARM has no branch of its own; like any unlisted action it reaches the
         * else branch.
         */
        const val ACTION_UPDATE_ALARM = "SimpleWeather.Droid.action.UPDATE_ALARM"
        const val ACTION_CANCEL_ALARM = "SimpleWeather.Droid.action.CANCEL_ALARM"
        const val ACTION_UPDATE_DAILY_WEATHER_NOTIFICATION_TIME = "SimpleWeather.Droid.action.UPDATE_DAILY_WEATHER_NOTIFICATION_TIME"
        const val EXTRA_UPDATE_TIME = "SimpleWeather.Droid.extra.UPDATE_TIME"
        const val ACTION_UPDATE_WEATHER = "SimpleWeather.Droid.action.UPDATE_WEATHER"
        const val ACTION_UPDATE_WIDGETS = "SimpleWeather.Droid.action.UPDATE_WIDGETS"
        const val ACTION_DAILY_NOTIFICATION = "SimpleWeather.Droid.action.DAILY_NOTIFICATION"
    }
}
