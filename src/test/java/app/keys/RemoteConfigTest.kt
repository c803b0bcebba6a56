package app.keys

import app.update.InAppUpdateManager
import app.weather3.AccuWeatherProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import geocoding.GeocoderHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** O8: Remote Config answers from the app's defaults here (no update listed); a provider's configured location source is used. */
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

    /** The "wunlocked" value is the provider's config JSON; its locSource names the location provider. */
    @Test
    fun weatherUnlockedUsesConfiguredLocationSource() {
        val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("wunlocked" to """{"locSource":"weatherapi","enabled":true}"""))
        while (!set.isComplete) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        val expected = GeocoderHolder.instance().geocoder().provider("weatherapi")
        assertEquals(expected.javaClass, AccuWeatherProvider().locationProvider.javaClass)
    }
}
