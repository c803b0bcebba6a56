package app.location2

import android.Manifest
import android.location.Address
import android.location.Location
import android.location.LocationManager
import app.geocode.ListGeocoder
import app.session.LocationFetcher
import com.torraria.forecast.R
import com.torraria.forecast.main.MainActivity
import com.torraria.forecast.main.WeatherNowFragment
import com.torraria.forecast.setup.SetupActivity
import com.torraria.forecast.setup.SetupLocationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import java.util.Locale

/** L3: the device location, from the best LocationManager provider as there are no Play services here. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ListGeocoder::class])
class CurrentLocationTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The device is at Oslo, which the geocoder names, and the app may read its location. */
    private fun deviceAtOslo() {
        ListGeocoder.present = true
        ListGeocoder.addresses = mutableListOf(Address(Locale.UK).apply {
            locality = "Oslo"; subAdminArea = "Oslo"; adminArea = "Oslo"; countryCode = "NO"; countryName = "Norway"; latitude = 59.9139; longitude = 10.7522
        })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.FUSED_PROVIDER)) manager.simulateLocation(Location(provider).apply {
            latitude = 59.9139; longitude = 10.7522; time = System.currentTimeMillis()
        })
    }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
    }

    /** The setup wizard's "current location" button makes the device's fix, named by the geocoder, the home location. */
    @Test
    fun wizardMakesTheDeviceFixHome() {
        deviceAtOslo()
        val activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.setupLocationFragment)
        ShadowLooper.idleMainLooper()
        (activity.currentStep as SetupLocationFragment).binding.button.performClick()
        waitFor { activity.navController!!.currentDestination!!.id == R.id.setupSettingsFragment }
        assertEquals("Oslo, Norway", runBlocking { AppPreferences.getInstance().homeLocation() }?.name)
    }

    /** M3: with the current location on, the Now screen shows the device's place and keeps it as the last location. */
    @Test
    fun nowScreenKeepsTheDeviceFix() {
        deviceAtOslo()
        val settings = AppPreferences.getInstance()
        settings.setSetupComplete(true)
        settings.sharedPreferences.edit().putBoolean(LocationFetcher.KEY_FOLLOWGPS, true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun shown() = (main.get().supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager
            ?.primaryNavigationFragment as? WeatherNowFragment)?.viewModel?.viewModelState?.value?.locationData
        waitFor { settings.getLastLocation() != null && shown() != null }
        assertEquals("Oslo, Norway", settings.getLastLocation()?.name)
        assertEquals(settings.getLastLocation()!!.query, shown()!!.query)
    }

    @Test
    fun withoutPermissionNoFixIsTaken() {
        // Off the main thread, as the view models resolve it, while the main looper runs Play services' callbacks.
        val state = GlobalScope.async(Dispatchers.IO) { LocationHelper(app).resolveLocation(null) }
        while (!state.isCompleted) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertTrue(state.getCompleted() is LocationPermissionDenied)
    }
}
