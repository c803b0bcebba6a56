/*
 * Exercises the providers beyond the main five against StandInServer, along with the sync store
 * and the device's astronomy calculator. Each test starts StandInServer with a map from provider
 * id to the key it accepts, builds a provider through ProviderFactory, and calls its suspend
 * methods under runBlocking. A refusal surfaces as a WeatherException, and errorOf returns its
 * ErrorCode. setUp starts the app and turns the personal-key setting on before every test. The
 * sync test calls SyncContext three times for one place to see the stored result served and then
 * refreshed by force.
 */
package app.weather2

import app.astronomy.AstronomyCalculator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torraria.forecast.FreshApp
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.auth.BasicAuthProviderKey
import com.torraria.shared_resources.weatherdata.model.MoonPhase
import errors.ErrorCode
import i7.AuthHolder
import java.security.MessageDigest
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.HexFormat
import kotlinx.coroutines.runBlocking
import location.Location2
import location.LocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import standin.StandInServer
import weathersync.SyncContext
import weathersync.SyncOptions
import weathersync.SyncPartialError
import weathersync.SyncSuccess

/** WP5-WP8, WP11, WP16, WP17: the other providers against the stand-in servers, fetch-and-store, and the device's sun and moon. */
@RunWith(RobolectricTestRunner::class)
class MoreProvidersTest {
    /**
     * Builds a Location2 whose query is the latitude and longitude joined by a comma, with the
     * given name and time zone id.
     */
    private fun place(name: String, lat: Double, lon: Double, zone: String) =
        Location2().apply { query = "$lat,$lon"; this.name = name; latitude = lat; longitude = lon; timeZoneId = zone }
    private val oslo = place("Oslo", 59.9139, 10.7522, "Europe/Oslo")
    private val newYork = place("New York", 40.7128, -74.006, "America/New_York")
    private val denver = place("Denver", 39.7392, -104.9903, "America/Denver")

    @Before
    fun setUp() {
        FreshApp.start(RuntimeEnvironment.getApplication())
        AppPreferences.getInstance().setUsePersonalKey(true)
    }

    /**
     * Returns null when the block finishes and the errorType when it throws a WeatherException;
     * any other exception still fails the test.
     */
    private fun errorOf(block: suspend () -> Any?): ErrorCode? =
        try { runBlocking { block() }; null } catch (e: WeatherException) { e.errorType }

    @Test
    fun metnoAndNwsFetchTwoPlacesEachFromTheirServices() {
        // An empty key map: Metno and NWS are called here with no key at all.
        StandInServer.start(emptyMap())
        val metno = ProviderFactory.createProvider("Metno")
        val nws = ProviderFactory.createProvider("NWS")
        // Metno is checked for Oslo and New York, NWS for New York and Denver; every pair is
        // asserted.
        for ((provider, places) in listOf(metno to listOf(oslo, newYork), nws to listOf(newYork, denver))) for (place in places) {
            val weather = runBlocking { provider.refreshWeather(LocationResult(place)) }
            assertEquals(provider.getProviderName(), weather.source)
            assertTrue(weather.condition.tempC != null && weather.daily.size >= 6 && weather.astronomy?.sunrise != null)
            // Metno must give at least 48 hourly entries, while NWS is only required to return a
            // non-null alert list.
            assertTrue(if (provider === metno) weather.hourly.size >= 48 else weather.alerts != null)
        }
        // NWS answers Oslo with QUERYNOTFOUND instead of data.
        assertEquals(ErrorCode.QUERYNOTFOUND, errorOf { nws.refreshWeather(LocationResult(oslo)) })
    }

    @Test
    fun hereFetchesWithItsStoredTokenAndRefusesAnotherOne() {
        StandInServer.start(mapOf("here" to "here-id"))
        // The token the stand-in's token service gives for "here-id" (the app keeps a token it received; it asks for none).
        val token = "standin." + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest("here-token:here-id".toByteArray()), 0, 24)
        val here = ProviderFactory.createProvider("Here")
        // The JSON is stored as a received token response valid for 3600 seconds; the provider
        // then sends that token.
        AuthHolder.auth.value.store("""{"access_token":"$token","token_type":"bearer","expires_in":3600}""")
        for (place in listOf(oslo, newYork)) assertTrue(runBlocking { here.refreshWeather(LocationResult(place)) }.condition.tempC != null)
        AuthHolder.auth.value.store("""{"access_token":"standin.wrong","token_type":"bearer","expires_in":3600}""")
        // A token the server does not know is reported as INVALIDAPIKEY, the same code as a bad
        // key.
        assertEquals(ErrorCode.INVALIDAPIKEY, errorOf { here.refreshWeather(LocationResult(oslo)) })
    }

    /** WP5: Weather Unlocked asks with the app key that Remote Config gives ("app_code:app_id"); before it has one, it is refused. */
    @Test
    fun weatherUnlockedFetchesWithTheAppKeyFromRemoteConfig() {
        StandInServer.start(mapOf("wunlocked" to "wu-id:wu-code"), mapOf("wunlocked" to "wu-code:wu-id"))
        val unlocked = ProviderFactory.createProvider("wunlocked")
        // Before Remote Config has been fetched, the provider has no app key, so the first call is
        // refused.
        assertEquals(ErrorCode.INVALIDAPIKEY, errorOf { unlocked.refreshWeather(LocationResult(oslo)) })
        val fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Polls the Task every 20 ms and idles the main looper so its queued work can run; the
        // loop has no time limit.
        while (!fetch.isComplete) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        for (place in listOf(oslo, place("Paris", 48.8566, 2.3522, "Europe/Paris"))) {
            val weather = runBlocking { unlocked.refreshWeather(LocationResult(place)) }
            assertEquals("wunlocked", weather.source)
            assertTrue(weather.condition.tempC != null && weather.daily.size >= 6 && weather.hourly.size >= 48)
            // The icon's first character must fall in the range U+F000 to U+F0FF; the assertion
            // message prints the icon when it does not.
            assertTrue(weather.condition.icon, weather.condition.icon.first() in '\uf000'..'\uf0ff')
        }
    }

    @Test
    fun dramevexChecksItsBasicAuthKeyWithTheService() {
        StandInServer.start(mapOf("dramevex" to "user:secret"))
        val dramevex = ProviderFactory.createProvider("dramevex")
        // The key the provider takes is the text form of a BasicAuthProviderKey holding the user
        // and password.
        fun basic(user: String, password: String) = BasicAuthProviderKey().apply { username = user; this.password = password }.toString()
        assertTrue(runBlocking { dramevex.isKeyValid(basic("user", "secret")) })
        assertFalse(runBlocking { dramevex.isKeyValid(basic("user", "wrong")) })
        // isKeyValid takes the key as an argument, but refreshWeather runs only after the provider
        // and its key are stored in the settings.
        AppPreferences.getInstance().setWeatherProvider("dramevex")
        AppPreferences.getInstance().setApiKey("dramevex", basic("user", "secret"))
        val firstHour = runBlocking { dramevex.refreshWeather(LocationResult(oslo)) }.hourly.first().time
        // The first hourly entry must lie within three hours of now. abs() makes a past entry
        // count the same as a future one, and the message shows the time.
        assertTrue("$firstHour", Duration.between(ZonedDateTime.now(), firstHour).abs().toHours() < 3)
    }

    @Test
    fun syncStoresTheFetchAndServesItWhileFresh() {
        StandInServer.start(mapOf("weatherapi" to "wa-key"))
        AppPreferences.getInstance().setWeatherProvider("weatherapi")
        AppPreferences.getInstance().setApiKey("weatherapi", "wa-key")
        // Nothing is stored yet, so this sync fetches with the accepted key; the cast fails the
        // test on any result but SyncSuccess.
        val fetched = runBlocking { SyncContext(oslo).sync(SyncOptions()) } as SyncSuccess
        StandInServer.start(mapOf("weatherapi" to "another-key")) // the service now refuses the stored key
        // The server now refuses the stored key, so equal update times show this result came from
        // the store, not from a new fetch.
        val cached = runBlocking { SyncContext(oslo).sync(SyncOptions()) } as SyncSuccess
        assertEquals(fetched.weather.updateTime.toInstant(), cached.weather.updateTime.toInstant())
        // forceRefresh skips the fresh stored data. The refused fetch gives SyncPartialError,
        // which still carries the stored weather with the first fetch's temperature.
        val forced = runBlocking { SyncContext(oslo).sync(SyncOptions().apply { forceRefresh = true }) }
        assertTrue(forced is SyncPartialError && forced.error.errorType == ErrorCode.INVALIDAPIKEY &&
            forced.data?.condition?.tempC == fetched.weather.condition.tempC)
    }

    @Test
    fun sunAndMoonAreComputedOnTheDevice() {
        val london = place("London", 51.5074, -0.1278, "Europe/London")
        // Passes only if a time is present and within 5 minutes of the expected local time, either
        // way.
        fun near(expected: String, actual: LocalDateTime?) =
            assertTrue("$actual", actual != null && Math.abs(Duration.between(LocalDateTime.parse(expected), actual).toMinutes()) <= 5)
        // Midsummer 2024 in Tokyo (UTC+9 all year): sunrise 04:25 and sunset 19:00 local time, though both are past; full moon on 22 June, 01:08 UT.
        val midsummer = AstronomyCalculator().calculate(place("Tokyo", 35.6762, 139.6503, "Asia/Tokyo"), ZonedDateTime.parse("2024-06-21T12:00:00+09:00"))
        near("2024-06-21T04:25", midsummer.sunrise)
        near("2024-06-21T19:00", midsummer.sunset)
        // Noon in Tokyo is 03:00 UT on 21 June, about 22 hours before the full moon, yet the phase
        // is already FULL_MOON; likewise noon UT on 17 March is about 8 hours after the first
        // quarter.
        assertEquals(MoonPhase.FULL_MOON, midsummer.moonPhase.phase)
        // First quarter on 17 March 2024, 04:11 UT.
        assertEquals(MoonPhase.FIRST_QTR, AstronomyCalculator().calculate(london, ZonedDateTime.parse("2024-03-17T12:00:00Z")).moonPhase.phase)
    }
}
