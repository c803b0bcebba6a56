package com.torraria.forecast

import android.app.Application
import app.launch.AppEnvironment
import app.launch.ContextHolder
import app.launch.ExceptionHandlerWrapper
import app.layout2.DatabaseInitCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import prefs.AppPreferences

/** The Application: builds the app environment that the rest of the code reaches through AppPreferences. */
open class App : Application() {
    /** Set once the application has started; AppEnvironment.getVersion() reads it (0 = not set). */
    @JvmField
    var applicationState: Int = 0

    override fun onCreate() {
        super.onCreate()
        applicationState = 1
        AppPreferences.setEnvironment(AppEnvironment(this))
        // Kind 0 logs an uncaught throwable and hands it on to the handler that was there before.
        Thread.setDefaultUncaughtExceptionHandler(
            ExceptionHandlerWrapper(Thread.getDefaultUncaughtExceptionHandler(), 0)
        )
        // The databases open and saved locations get their favourite rows; the DAO calls run on Room's threads.
        MainScope().launch { DatabaseInitCoroutine(ContextHolder()).run() }
    }
}
