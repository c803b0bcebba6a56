package com.torraria.forecast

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
}
