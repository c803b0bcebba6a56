package com.torraria.forecast

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.analytics.ThemeMode
import app.analytics.CrashlyticsLogTree
import app.launch.AppEnvironment
import app.launch.ContextHolder
import app.launch.ExceptionHandlerWrapper
import app.layout2.DatabaseInitCoroutine
import app.session.LocationFetcher
import app.weather.work.refreshWeather
import com.torraria.forecast.services.AppUpdaterWorker
import com.torraria.forecast.services.FCMWorker
import com.torraria.forecast.services.UpdaterTimerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import prefs.AppPreferences
import timber.log.Timber

/** The Application: builds the app environment that the rest of the code reaches through AppPreferences. */
open class App : Application() {
    /** Set once the application has started; AppEnvironment.getVersion() reads it (0 = not set). */
    @JvmField
    var applicationState: Int = 0

    /**
     * A new refresh interval, chosen in the setup wizard or in Settings, reschedules the weather
     * refresh: the worker, or the updater service's alarms in the foreground-service mode. A field,
     * as the preferences hold their listeners weakly.
     */
    private val refreshIntervalListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == LocationFetcher.KEY_REFRESHINTERVAL) MainScope().launch {
            if (AppPreferences.getInstance().useForegroundService()) ContextCompat.startForegroundService(this@App,
                Intent(this@App, UpdaterTimerService::class.java).setAction(UpdaterTimerService.ACTION_UPDATE_ALARM))
            else refreshWeather(this@App, true)
        }
    }

    override fun onCreate() {
        super.onCreate()
        applicationState = 1
        AppPreferences.setEnvironment(AppEnvironment(this))
        AppPreferences.getInstance().preferences.registerOnSharedPreferenceChangeListener(refreshIntervalListener)
        // The stored theme sets the night mode before any screen shows, as a change in the settings does.
        AppCompatDelegate.setDefaultNightMode(nightMode(AppPreferences.getInstance().getThemeMode()))
        // Kind 0 logs an uncaught throwable and hands it on to the handler that was there before.
        Thread.setDefaultUncaughtExceptionHandler(
            ExceptionHandlerWrapper(Thread.getDefaultUncaughtExceptionHandler(), 0)
        )
        // The databases open and saved locations get their favourite rows; the DAO calls run on Room's threads.
        MainScope().launch { DatabaseInitCoroutine(ContextHolder()).run() }
        // The app log goes to crash reports; the weather refresh (which keeps the image catalogue),
        // the update check and the messaging registration are scheduled.
        Timber.plant(CrashlyticsLogTree())
        MainScope().launch(Dispatchers.IO) {
            refreshWeather(this@App, false)
            AppUpdaterWorker.schedule(this@App)
            FCMWorker.enqueueWork(this@App)
        }
    }

    /** The night mode of a theme setting, the one the settings screen sets for it. */
    private fun nightMode(theme: ThemeMode): Int = when (theme) {
        ThemeMode.DARK, ThemeMode.AMOLED_DARK -> AppCompatDelegate.MODE_NIGHT_YES
        ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        // Following the system needs Android 10; before it the battery saver decides.
        else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
    }
}
