/*
 * Checks which location provider GeocoderHolder hands out for each weather provider, using
 * settings and Remote Config defaults. ListGeocoder replaces the device geocoder, and
 * StandInServer accepts the keys "wa-key" and "aw-key". setUp starts the app, turns on personal
 * keys, selects weatherapi and seeds one Oslo address. configure writes locSource JSON as defaults
 * and polls until they read back, select switches the provider and reads it again, and refusal
 * maps a thrown WeatherException to its ErrorCode.
 */
package app.geocode

import android.location.Address
import app.analytics.GeoPoint
import app.weather.accuweather.getLocation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torraria.forecast.FreshApp
import com.torraria.shared_resources.exceptions.WeatherException
import errors.ErrorCode
import geocoding.GeocoderHolder
import kotlinx.coroutines.runBlocking
import location.LocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import standin.StandInServer
import java.util.Locale

/**
 * G1-G8: each location provider as the weather provider the settings name (and the remote configuration's
 * locSource for it) hands it out through GeocoderHolder, answering from the device geocoder (ListGeocoder)
 * and from the stand-in servers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ListGeocoder::class])
class LocationProvidersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use calls AppPreferences.getInstance() again rather than holding
     * one instance across the app start in setUp.
     */
    private val settings get() = AppPreferences.getInstance()

    @Before
    fun setUp() {
        FreshApp.start(app)
        // The same key values are saved in the settings below. Tests later save "wrong" instead to
        // get INVALIDAPIKEY back.
        StandInServer.start(mapOf("weatherapi" to "wa-key", "accuweather" to "aw-key"))
        settings.setUsePersonalKey(true); settings.setApiKey("weatherapi", "wa-key"); settings.setApiKey("accuweather", "aw-key")
        // Reads the provider once with weatherapi selected and throws the value away.
        settings.setWeatherProvider("weatherapi"); GeocoderHolder.getInstance().locationProvider
        ListGeocoder.present = true
        // A mutable list is used because tests insert into it and replace it.
        ListGeocoder.addresses = mutableListOf(address(null, "Oslo", "NO", "Norway", 59.9139, 10.7522))
    }

    private fun address(sub: String?, city: String, cc: String, country: String, lat: Double, lon: Double) = Address(Locale.UK).apply {
        subLocality = sub; locality = city; adminArea = city; countryCode = cc; countryName = country; latitude = lat; longitude = lon
    }

    /** The remote configuration names [locSource] as the location provider of [weatherProvider]. */
    private fun configure(vararg locSources: Pair<String, String>) {
        val config = FirebaseRemoteConfig.getInstance()
        // For example, "openweather" to "android" becomes the default openweather =
        // {"locSource":"android"}.
        val values = locSources.associate { (provider, source) -> provider to """{"locSource":"$source"}""" }
        config.setDefaultsAsync(values)
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper between checks lets queued callbacks run. The loop ends when
        // every key reads back its value or after 10 seconds.
        while (values.any { (k, v) -> config.getString(k) != v } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); ShadowLooper.idleMainLooper()
        }
    }

    /** The location provider the app uses once the settings name [weatherProvider]. */
    private fun select(weatherProvider: String): LocationProvider {
        settings.setWeatherProvider(weatherProvider)
        return GeocoderHolder.getInstance().locationProvider
    }

    /**
     * Gives null when the call succeeds or throws something other than a WeatherException, and
     * otherwise gives the exception's errorType.
     */
    private fun refusal(call: suspend () -> Any?): ErrorCode? =
        (runCatching { runBlocking { call() } }.exceptionOrNull() as? WeatherException)?.errorType

    @Test
    fun holderHandsOutTheLocationProviderOfTheSelectedWeatherProvider() {
        configure("openweather" to "android", "wunlocked" to "google", "dramevex" to "weatherapi")
        val names = listOf("accuweather", "openweather", "wunlocked", "dramevex", "weatherapi").map { select(it).getProviderName() }
        // accuweather and weatherapi have no configured entry and report "accuweather" and
        // "LocIQ". The three configured providers report their locSource.
        assertEquals(listOf("accuweather", "android", "google", "weatherapi", "LocIQ"), names)
    }

    @Test
    fun locationIqNamesPlacesWithTheDeviceGeocoderAndSendsItsKeyToLocationIq() {
        val lociq = select("weatherapi")
        runBlocking {
            // ListGeocoder matches the name "oslo" against the locality "Oslo" case-insensitively,
            // and the result name joins locality and country.
            assertEquals(listOf("Oslo, Norway" to "LocIQ"), lociq.autocomplete("oslo", "en").map { it.name to it.provider })
            assertEquals("Oslo, Norway", lociq.getFromLocation(59.9139, 10.7522)?.name)
        }
        // A device without a geocoder asks LocationIQ's reverse.php, which refuses the key the app sends.
        ListGeocoder.present = false
        assertEquals(ErrorCode.INVALIDAPIKEY, refusal { lociq.getFromLocation(59.9139, 10.7522) })
    }

    @Test
    fun googlePlacesProviderNamesAndResolvesPlacesWithTheDeviceGeocoder() {
        configure("wunlocked" to "google")
        val google = select("wunlocked")
        runBlocking {
            val here = google.getFromLocation(59.9139, 10.7522)!!
            assertEquals(listOf("Oslo, Norway", "google"), listOf(here.name, here.provider))
            val chosen = google.fetchLocationDetails(LocationResult().apply { name = "Oslo" })!!
            // Only a name is given, so the coordinates come from the address that ListGeocoder
            // matches by locality.
            assertEquals(listOf(59.9139, 10.7522), listOf(chosen.latitude, chosen.longitude))
        }
    }

    @Test
    fun androidGeocoderSearchesByNameAndPrefersTheAddressWithin100Metres() {
        configure("openweather" to "android")
        val android = select("openweather")
        // Bygdøy comes first in the list but lies about 4 km from 59.9139, 10.7522, while the Oslo
        // entry lies at that exact point. So only Oslo is within 100 metres.
        ListGeocoder.addresses.add(0, address("Bygdøy", "Oslo", "NO", "Norway", 59.905, 10.68))
        runBlocking {
            // Both entries have the locality Oslo, so the name search returns both. An entry with
            // a subLocality is named "sub, locality".
            assertEquals(setOf("Bygdøy, Oslo", "Oslo, Norway"), android.autocomplete("Oslo", "en").map { it.name }.toSet())
            assertEquals("Oslo, Norway", android.getFromLocation(59.9139, 10.7522)?.name)
        }
    }

    @Test
    fun weatherApiSearchFindsPlacesWithTheUsersKey() {
        configure("dramevex" to "weatherapi")
        val weatherApi = select("dramevex")
        val found = runBlocking { weatherApi.autocomplete("Paris", "en") }
        assertEquals(setOf("Paris, Île-de-France", "Paris, Texas"), found.map { it.name }.toSet())
        settings.setApiKey("weatherapi", "wrong")
        assertEquals(ErrorCode.INVALIDAPIKEY, refusal { weatherApi.autocomplete("Berlin", "en") })
    }

    @Test
    fun accuWeatherFindsTheLocationKeyOfACoordinate() {
        val accu = select("accuweather")
        val oslo = runBlocking { accu.getLocation(GeoPoint(59.9139, 10.7522), "accuweather") }!!
        assertEquals("Oslo", oslo.name)
        assertTrue(!oslo.key.isNullOrBlank())
        settings.setApiKey("accuweather", "wrong")
        assertEquals(ErrorCode.INVALIDAPIKEY, refusal { accu.getLocation(GeoPoint(48.8566, 2.3522), "accuweather") })
    }

    @Test
    fun unknownConfiguredLocationProviderFallsBack() {
        // "bing" names no known source, so the test expects the same LocIQ provider that an
        // unconfigured weatherapi gets.
        configure("wunlocked" to "bing")
        val fallback = select("wunlocked")
        assertEquals("LocIQ", fallback.getProviderName())
        assertEquals("Oslo, Norway", runBlocking { fallback.getFromLocation(59.9139, 10.7522) }?.name)
    }

    /** G7: a coordinate's zone is the nearest of its country's zones in the tz table; once found it is kept. */
    @Test
    fun timeZoneOfACoordinateComesFromItsCountryAndIsKept() {
        val lookup = GeocoderHolder.getInstance().placeLookup
        runBlocking {
            assertEquals("Europe/Oslo", lookup.lookUp(59.9139, 10.7522))
            ListGeocoder.addresses = mutableListOf(address(null, "New York", "US", "United States", 40.7128, -74.006))
            // Replacing the addresses changes the country that the lookup sees for the next
            // coordinate.
            assertEquals("America/New_York", lookup.lookUp(40.7128, -74.006))
            // Strasbourg lies nearer Zurich's and Busingen's places than Paris's, but in France.
            ListGeocoder.addresses = mutableListOf(address(null, "Strasbourg", "FR", "France", 48.5734, 7.7521))
            assertEquals("Europe/Paris", lookup.lookUp(48.5734, 7.7521))
            // With no geocoder, a point a few metres from the first Oslo lookup still gives
            // Europe/Oslo, because the zone found earlier is kept.
            ListGeocoder.present = false
            assertEquals("Europe/Oslo", lookup.lookUp(59.914, 10.752))
        }
    }
}
