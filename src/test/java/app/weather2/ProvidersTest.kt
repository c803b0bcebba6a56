/*
 * Checks that the five key-based providers fetch from StandInServer with their own keys. It also
 * checks that the settings choose the provider and the OpenWeather implementation, and that
 * developer settings add Tomorrow.io astronomy data. setUp starts the server with one accepted key
 * per provider id and stores the same keys in the settings before each test. The two place
 * builders give a new LocationResult on every call.
 */
package app.weather2

import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.runBlocking
import app.session.LocationFetcher
import location.Location2
import location.LocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.AppPreferences
import standin.StandInServer

/** WP0-WP4, WP12, WP13: weather reaches the app through the provider the settings name, from the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class ProvidersTest {
    /**
     * Provider id to accepted key; the one map feeds both the server and the stored settings, so
     * the two always agree.
     */
    private val keys = mapOf("weatherapi" to "wa-key", "openweather" to "ow-key", "accuweather" to "aw-key",
        "weatherbitio" to "wb-key", "tomorrowio" to "tm-key")

    @Before
    fun setUp() {
        StandInServer.start(keys)
        val settings = AppPreferences.getInstance()
        keys.forEach { (id, key) -> settings.setApiKey(id, key) }
    }

    private fun oslo() = LocationResult(Location2().apply {
        query = "59.9139,10.7522"; name = "Oslo"; latitude = 59.9139; longitude = 10.7522; timeZoneId = "Europe/Oslo"
    })
    private fun newYork() = LocationResult(Location2().apply {
        query = "40.7128,-74.006"; name = "New York"; latitude = 40.7128; longitude = -74.006; timeZoneId = "America/New_York"
    })

    @Test
    fun selectedProviderFetchesTheWeatherOfALocation() {
        AppPreferences.getInstance().setWeatherProvider("weatherapi")
        val weather: WeatherData = runBlocking {
            ProviderFactory.createProvider(AppPreferences.getInstance().weatherProvider).refreshWeather(oslo())
        }
        assertTrue(weather.isValid)
        assertEquals("Oslo", weather.location.name)
        assertTrue(weather.condition.tempC != null && weather.daily.size >= 3 && weather.hourly.isNotEmpty())
    }

    @Test
    fun eachProviderChecksKeysAndFetchesFromItsOwnService() {
        // Gathers a message for every failed check instead of stopping at the first, so one
        // assertion reports all providers.
        val failures = listOf("weatherapi", "openweather", "accuweather", "weatherbitio", "tomorrowio").flatMap { id ->
            AppPreferences.getInstance().setWeatherProvider(id)
            val provider = ProviderFactory.createProvider(id)
            runBlocking {
                // Four checks per provider: the right key is accepted, "wrong" is refused, and
                // each of the two city fetches yields a temperature. takeIf keeps a message only
                // when its check fails.
                listOfNotNull("$id refuses its key".takeIf { !provider.isKeyValid(keys[id]) },
                    "$id takes a wrong key".takeIf { provider.isKeyValid("wrong") },
                    *listOf(oslo(), newYork()).map { place -> "$id fetch ${place.name}".takeIf {
                        // runCatching turns a throwing fetch into null, so an exception counts as
                        // a failed fetch just like a missing temperature.
                        runCatching { provider.refreshWeather(place).condition.tempC }.getOrNull() == null } }.toTypedArray())
            }
        }
        // Comparing with an empty list prints every failure message in the assertion error.
        assertEquals(emptyList<String>(), failures)
        // AccuWeather's most common code, 1, is sunny.
        assertEquals("\uf00d", (ProviderFactory.createProvider("accuweather") as BaseWeatherProvider).getIcon("1"))
    }

    /** WP0, WP13: with developer settings on, a refresh adds today's moon from Tomorrow.io, asked with the developer key. */
    @Test
    fun developerSettingsAddTomorrowIoAstroTimes() {
        val settings = AppPreferences.getInstance()
        settings.getPreferences().edit().putBoolean("key_devsettingsenabled", true).commit()
        // The ordinary Tomorrow.io key is wrong, so the astronomy can only arrive through the
        // developer key set next.
        settings.setApiKey("tomorrowio", "wrong")
        settings.setDevPreferences("tomorrowio", "tm-key")
        // Metno is fetched, yet the astro times checked are the ones added during this refresh.
        val astro = runBlocking { ProviderFactory.createProvider("Metno").refreshWeather(oslo()) }.condition.astroTimes
        // Today's date is taken in Oslo's zone, not the device's.
        assertEquals(java.time.LocalDate.now(java.time.ZoneId.of("Europe/Oslo")), astro.date)
        assertTrue(astro.moonIllumination in 0..100)
    }

    /** WP2, WP3: "openweather" is 2.5 current + forecast unless its own setting picks One Call, and both fetch with the stored key. */
    @Test
    fun openWeatherImplementationFollowsItsOwnSetting() {
        val settings = AppPreferences.getInstance()
        settings.setWeatherProvider("openweather")
        // Two classes named OpenWeatherProvider sit in different packages; without the One Call
        // key, the factory builds the app.openweather one.
        assertTrue(ProviderFactory.createProvider("openweather") is app.openweather.OpenWeatherProvider)
        settings.preferences.edit().putBoolean(LocationFetcher.KEY_OWMONECALL, true).commit()
        val oneCall = ProviderFactory.createProvider("openweather")
        // After KEY_OWMONECALL is committed, the same id gives the app.weather.provider class, so
        // the factory reads the setting on each call.
        assertTrue(oneCall is app.weather.provider.OpenWeatherProvider)
        assertTrue(runBlocking { oneCall.refreshWeather(oslo()) }.condition.tempC != null)
    }
}
