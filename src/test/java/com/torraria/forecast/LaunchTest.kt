package com.torraria.forecast

import org.robolectric.RuntimeEnvironment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.CrashlyticsLogTree
import com.torraria.forecast.main.MainActivity
import com.torraria.forecast.setup.SetupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import timber.log.Timber
import java.util.concurrent.TimeUnit

/** M1: the launcher hands over to the setup wizard on a first run and to the main screen once setup is done. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private fun launchedScreen(): String {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // The update check runs off the main thread; wait for it to hand over.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30)
        var next = shadowOf(launch.get()).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            next = shadowOf(launch.get()).nextStartedActivity
        }
        assertEquals(true, launch.get().isReady)
        return next!!.component!!.className
    }

    @Test
    fun firstLaunchOpensSetupThenMainScreen() {
        assertEquals(SetupActivity::class.java.name, launchedScreen())
        AppPreferences.getInstance().setSetupComplete(true)
        assertEquals(MainActivity::class.java.name, launchedScreen())
    }

    /** N1, N8–N10, O4: the app's start schedules the weather refresh, the update check and the messaging registration, and logs to crash reports. */
    @Test
    fun startSchedulesTheBackgroundWork() {
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        FreshApp.awaitStartUp(RuntimeEnvironment.getApplication())
        fun state(name: String) = work.getWorkInfosForUniqueWork(name).get().singleOrNull()?.state
        for (name in listOf("WeatherUpdaterWorker", "AppUpdaterWorker", "FCMWorker")) assertEquals(name, WorkInfo.State.ENQUEUED, state(name))
        assertEquals(1, Timber.forest().count { it is CrashlyticsLogTree })
    }
}
