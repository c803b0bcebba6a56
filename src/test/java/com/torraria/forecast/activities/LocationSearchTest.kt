/*
 * Runs the location search activity against StandInServer, with ListGeocoder installed as the
 * geocoder shadow. The server starts once per class with the key k1. Before each test, the app is
 * started, WeatherAPI.com with k1 is stored as the personal-key provider, and the geocoder is
 * given one Berlin address. The test types text and polls the result list until the place shows.
 * It then taps the first row and reads the result code and intent the activity finishes with.
 */
package com.torraria.forecast.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torraria.forecast.FreshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.geocode.ListGeocoder
import android.location.Address
import java.util.Locale
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import standin.StandInServer

/** L2: the location search lists the provider's places (WeatherAPI.com's LocationIQ search, named by the device geocoder) for the text typed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ListGeocoder::class])
class LocationSearchTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { StandInServer.start(mapOf("weatherapi" to "k1")) }
    }

    @Before fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        FreshApp.start(app)
        val s = AppPreferences.getInstance()
        s.setSetupComplete(true); s.setWeatherProvider("weatherapi"); s.setUsePersonalKey(true); s.setApiKey("weatherapi", "k1")
        // The geocoder shadow is switched on and given a single Berlin address with its
        // coordinates.
        ListGeocoder.present = true
        ListGeocoder.addresses = mutableListOf(Address(Locale.UK).apply { locality = "Berlin"; subAdminArea = "Berlin"; adminArea = "Berlin"; countryCode = "DE"; countryName = "Germany"; latitude = 52.52; longitude = 13.405 })
    }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        // Each pass sleeps 50 ms and advances the main looper by 100 ms of its clock, so delayed
        // posts can run; the wait ends after 30 s.
        while (!what() && System.currentTimeMillis() < deadline) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        // The condition is checked once more, so a timeout fails here.
        assertTrue(what())
    }

    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** Typing "Berlin" lists Berlin, Germany; a tap on it closes the search with it, in its time zone, as a new location (-1) in "data". */
    @Test
    fun typedPlaceIsListedAndReturned() {
        val search = Robolectric.buildActivity(LocationSearchActivity::class.java).setup().get()
        search.searchBarBinding.searchInput.setText("Berlin")
        val list = search.binding.recyclerList
        // Both the city and the country must appear somewhere in the list's texts, not necessarily
        // in the same view.
        waitFor { texts(list).let { t -> t.any { "Berlin" in it } && t.any { "Germany" in it } } }
        // Position 0 must already be laid out; the !! fails the test otherwise.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { search.isFinishing }
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, org.robolectric.Shadows.shadowOf(search).resultCode)
        val data = org.robolectric.Shadows.shadowOf(search).resultIntent.getStringExtra("data")!!
        // The data string must hold the name, the latitude and the time zone id; on failure, the
        // message is the whole string.
        assertTrue(data, "Berlin" in data && "52.52" in data && "Europe/Berlin" in data)
    }
}
