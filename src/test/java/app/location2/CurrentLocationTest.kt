package app.location2

import android.Manifest
import android.location.Address
import android.location.Location
import android.location.LocationManager
import app.geocode.ListGeocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

/** L3: without Play services, the best LocationManager provider's fix is named by the geocoder; without the permission no fix is taken. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ListGeocoder::class])
class CurrentLocationTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Resolves off the main thread, as the view models do, while the main looper runs Play services' callbacks. */
    private fun resolve(): LocationState {
        val state = GlobalScope.async(Dispatchers.IO) { LocationHelper(app).resolveLocation(null) }
        val deadline = System.currentTimeMillis() + 20_000
        while (!state.isCompleted && System.currentTimeMillis() < deadline) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        return state.getCompleted()
    }

    @Test
    fun deviceFixBecomesNamedPlace() {
        assertTrue(resolve() is LocationPermissionDenied)
        ListGeocoder.present = true
        ListGeocoder.addresses = mutableListOf(Address(Locale.UK).apply {
            locality = "Oslo"; adminArea = "Oslo"; countryCode = "NO"; countryName = "Norway"; latitude = 59.9139; longitude = 10.7522
        })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.FUSED_PROVIDER)) manager.simulateLocation(Location(provider).apply {
            latitude = 59.9139; longitude = 10.7522; time = System.currentTimeMillis()
        })
        assertEquals("Oslo, Norway", (resolve() as LocationChanged).data.name)
    }
}
