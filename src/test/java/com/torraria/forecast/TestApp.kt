package com.torraria.forecast

import androidx.appcompat.app.AppCompatDelegate
import androidx.collection.ArraySet
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.locale.Locales
import app.session.AppPrefs
import app.session.LocationFetcher
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.torraria.shared_resources.database.LocationsDatabase
import com.torraria.shared_resources.database.TZDatabase
import com.torraria.shared_resources.database.WeatherDatabase
import timber.log.Timber
import java.util.concurrent.Executor

/**
 * The app as each test starts it (robolectric.properties): a new process, so no database is open,
 * no activity is alive and no log tree is planted yet. Firebase and WorkManager start first, as
 * the manifest's providers do; the work the app schedules stays enqueued unless a test runs it
 * (FreshApp).
 */
open class TestApp : App() {
    override fun onCreate() {
        LocationsDatabase.instance = null; WeatherDatabase.instance = null; TZDatabase.instance = null
        // AppCompat forgets the activities of earlier tests, so the theme set at start recreates none of them.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as ArraySet<*>).clear()
        Timber.uprootAll()
        // Process-wide values that a new process starts without: the view-model factory that keeps the first
        // application it was asked for, the app language and the last GPS location (both read from this app's settings).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        Locales.appLocale = null; LocationFetcher.lastGpsLocation = null
        // No Firebase app, nor Remote Config's kept values, from an earlier test.
        FirebaseApp.clearInstancesForTest(); ConfigCacheClient.clearInstancesForTest(); ConfigStorageClient.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        val direct = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        val tasks = WorkManagerTaskExecutor(direct)
        val database = WorkDatabase.create(this, direct, true)
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(this, config, tasks, database, emptyList(), Processor(this, config, tasks, database, emptyList()))
        )
        super.onCreate()
        // AppPrefs.preferences is resolved once per JVM, so it may be an earlier test's preferences: a new install's are empty.
        if (AppPrefs.preferences !== PreferenceManager.getDefaultSharedPreferences(this)) AppPrefs.preferences.edit().clear().commit()
    }
}
