package app.keys

import app.update.InAppUpdateManager
import app.weather3.AccuWeatherProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torraria.forecast.LaunchActivity
import geocoding.GeocoderHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import standin.StandInServer

/** O8: Remote Config answers from the app's defaults here (no update listed); a provider's remote entry picks its location source or moves the user off it. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun defaultsListNoUpdate() {
        // Firebase answers on the main thread, so it is kept running while the check waits.
        val check = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) { InAppUpdateManager(context).isUpdateAvailable() }
        while (!check.isCompleted) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertFalse(runBlocking { check.await() })
    }

    /** O8: at launch, a weather provider whose remote entry is not enabled moves the user to the entry's newWeatherSource. */
    @Test
    fun launchMovesTheUserOffADisabledProvider() {
        StandInServer.start(emptyMap(), mapOf("openweather" to """{"enabled":false,"newWeatherSource":"Metno"}"""))
        AppPreferences.getInstance().setWeatherProvider("openweather")
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val end = System.currentTimeMillis() + 40_000 // the fetch waits 15 s for Analytics, which has no Play services here
        while (AppPreferences.getInstance().weatherProvider == "openweather" && System.currentTimeMillis() < end) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals("Metno", AppPreferences.getInstance().weatherProvider)
    }

    /** The "wunlocked" value is the provider's config JSON; its locSource names the location provider. */
    @Test
    fun weatherUnlockedUsesConfiguredLocationSource() {
        val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("wunlocked" to """{"locSource":"weatherapi","enabled":true}"""))
        while (!set.isComplete) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        val expected = GeocoderHolder.instance().geocoder().provider("weatherapi")
        assertEquals(expected.javaClass, AccuWeatherProvider().locationProvider.javaClass)
    }
}
