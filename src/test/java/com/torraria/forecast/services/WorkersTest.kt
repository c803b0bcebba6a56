package com.torraria.forecast.services

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.torraria.forecast.FreshApp
import android.appwidget.AppWidgetManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.widget.WidgetDefaults
import com.torraria.forecast.R
import com.torraria.forecast.widgets.WeatherWidgetProvider4x1
import com.torraria.shared_resources.database.DatabaseProvider
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import location.Location2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import standin.StandInServer
import java.time.ZonedDateTime

/** N1, N2, N6, N8-N10, WS1: the background refresh stores the home weather (and tells of rain and the watch); the widget refresh redraws placed widgets; the update, FCM and image-catalogue workers. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The query "59.9139,10.7522" is the key used to read the stored weather and to assign the
     * widget its location.
     */
    private val oslo = Location2().apply { query = "59.9139,10.7522"; name = "Oslo"; latitude = 59.9139; longitude = 10.7522; timeZoneId = "Europe/Oslo" }

    @Before
    fun setUp() {
        FreshApp.start(context)
        runBlocking { DatabaseProvider.locations(context).locationDao().addLocation(oslo) }
        AppPreferences.getInstance().setSetupComplete(true)
    }

    /**
     * Polls get() until done() accepts the value or 45 s have passed, then returns the last value
     * without failing. The caller's assertion decides the outcome. At 50 ms per round this makes
     * roughly 900 rounds at most.
     */
    private fun <T> waitFor(get: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 45_000 // a Remote Config fetch waits 15 s for Analytics, which has no Play services here
        while (true) {
            // Main-looper tasks run before each read, so results the workers post to the main
            // thread can appear.
            ShadowLooper.idleMainLooper()
            val value = get()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(50)
        }
    }

    /**
     * Each call builds a new request with its own id, so a second call in the same test runs the
     * worker again. The returned info is in a finished state, or in whatever state it had when
     * waitFor gave up.
     */
    private fun runToEnd(worker: Class<out androidx.work.ListenableWorker>): WorkInfo {
        val request = OneTimeWorkRequest.from(worker)
        WorkManager.getInstance(context).enqueue(request)
        return waitFor({ WorkManager.getInstance(context).getWorkInfoById(request.id).get() }) { it.state.isFinished }
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView in child order.
     * Other leaf views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun weatherRefreshStoresTheHomeWeatherFromTheProvider() {
        StandInServer.start(mapOf("weatherapi" to "wa-key"))
        AppPreferences.getInstance().setWeatherProvider("weatherapi")
        AppPreferences.getInstance().setApiKey("weatherapi", "wa-key")
        // The enqueued action is only checked with isScheduled. runToEnd then runs a separate
        // request of the same worker class.
        WeatherUpdaterWorker.enqueueAction(context, WeatherUpdaterWorker.ACTION_UPDATE_ALARM, false)
        assertTrue(WeatherUpdaterWorker.isScheduled(context))
        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(WeatherUpdaterWorker::class.java).state)
        val stored = runBlocking { DatabaseProvider.weather(context).weatherDao().getWeather(oslo.query) }
        // A missing record fails here with a NullPointerException, not an assertion message.
        assertEquals("weatherapi", stored!!.source)
        assertTrue(stored.condition.tempC != null)
    }

    @Test
    fun widgetRefreshRedrawsPlacedWidgets() {
        val weather = WeatherData().apply {
            query = oslo.query; ttl = 120; updateTime = ZonedDateTime.now()
            location = LocationData().apply { name = "Oslo" }
            condition = ConditionData().apply { icon = "\uf01b"; description = "Light snow"; tempC = -3f; tempF = 26.6f }
        }
        runBlocking { DatabaseProvider.weather(context).weatherDao().saveWeather(weather) }
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val id = 5
        listOf(context, AppPreferences.environment().context).forEach { // one system service on a device
            shadowOf(AppWidgetManager.getInstance(it)).addBoundWidget(id, android.appwidget.AppWidgetProviderInfo().apply { provider = android.content.ComponentName(context, WeatherWidgetProvider4x1::class.java) })
        }
        WidgetDefaults.saveLocations(id, listOf(oslo.query))
        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(WidgetUpdaterWorker::class.java).state)
        // getViewFor returns null until the widget has been drawn. That null becomes an empty
        // list, so polling goes on until "Oslo" appears or time runs out.
        val shown = waitFor({ manager.getViewFor(id)?.let { texts(it) }.orEmpty() }) { "Oslo" in it }
        assertTrue(shown.toString(), "Oslo" in shown)
    }

    @Test
    fun updaterServiceKeepsItsAlarmsUntilCancelled() {
        // commit() writes synchronously, so the service sees the daily notification setting on
        // when it starts. With it on, three alarms are expected.
        AppPreferences.getInstance().preferences.edit().putBoolean("key_dailynotification", true).commit()
        fun start(action: String) = org.robolectric.Robolectric.buildService(UpdaterTimerService::class.java,
            android.content.Intent(context, UpdaterTimerService::class.java).setAction(action)).create().startCommand(0, 1).get()
        val service = start(UpdaterTimerService.ACTION_UPDATE_ALARM)
        assertEquals(context.getString(R.string.message_widgetservice_running),
            shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.text").toString())
        val alarms = shadowOf(context.getSystemService(android.app.AlarmManager::class.java))
        assertEquals(3, alarms.scheduledAlarms.size)
        // The first RTC_WAKEUP alarm is read as the daily one, and its trigger time is read in the
        // default time zone. For example, a trigger at 08:00 local time gives HOUR_OF_DAY 8.
        val daily = java.util.Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.first { it.type == android.app.AlarmManager.RTC_WAKEUP }.triggerAtMs }
        assertEquals(8, daily.get(java.util.Calendar.HOUR_OF_DAY))
        // The cancel action goes to a newly built service instance. It must stop that service and
        // remove every alarm left by the first start.
        assertTrue(shadowOf(start(UpdaterTimerService.ACTION_CANCEL_ALARM)).isStoppedBySelf)
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    /**
     * A getter, so each access reads the shadow of the current NotificationManager.
     */
    private val notifications get() = shadowOf(context.getSystemService(android.app.NotificationManager::class.java))

    private fun uniqueWork(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    /** N6: with the rain alert on (threshold 0 %), a background refresh announces the coming hour's chance of rain, once a day. */
    @Test
    fun weatherRefreshAnnouncesChanceOfRainOncePerDay() {
        StandInServer.start(mapOf("weatherapi" to "wa-key"))
        val s = AppPreferences.getInstance()
        s.setWeatherProvider("weatherapi"); s.setApiKey("weatherapi", "wa-key")
        // The threshold is stored as the string "0", so any chance of rain passes it.
        s.preferences.edit().putBoolean("key_popchancenotification", true).putString("key_popchancepct", "0").commit()
        runToEnd(WeatherUpdaterWorker::class.java)
        val posted = notifications.allNotifications.single { it.channelId == "SimpleWeather.chancenotification" }
        assertEquals("Oslo", posted.extras.getString("android.title"))
        assertTrue(posted.extras.getCharSequence("android.text").toString(), posted.extras.getCharSequence("android.text")!!.contains("%"))
        // Clearing the posted notifications means a count of zero after the second run shows that
        // nothing was announced again that day.
        context.getSystemService(android.app.NotificationManager::class.java).cancelAll()
        runToEnd(WeatherUpdaterWorker::class.java)
        assertEquals(0, notifications.allNotifications.size)
    }

    /** N8, O2: the daily update check is scheduled; Play answers "no update" here, so nothing is announced or stored. */
    @Test
    fun updateCheckFindsNoUpdateAndAnnouncesNothing() {
        AppUpdaterWorker.schedule(context)
        // schedule registers unique work under the name "AppUpdaterWorker", and exactly one entry
        // must exist for that name.
        assertEquals(1, uniqueWork("AppUpdaterWorker").size)
        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(AppUpdaterWorker::class.java).state)
        assertEquals(false, app.session.AppPrefs.isUpdateAvailable())
        assertEquals(0, notifications.allNotifications.size)
    }

    /** N8: Play offers version 9999; the daily check announces it once the Remote Config list names it at a priority above 3. */
    @Test
    @Config(shadows = [PlayOffersUpdate::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun updateCheckAnnouncesAnImportantUpdateThatPlayOffers() {
        // The second check fetches again at once (the app keeps a fetch for 12 hours).
        val settings = FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
        // The fetch interval of 0 must be in effect before the first worker run starts a fetch.
        waitFor({ settings.isComplete }) { it }
        // Version 9999 matches the versionCode that PlayOffersUpdate offers. Priority 3 is not
        // above 3, so no notification is expected.
        StandInServer.start(emptyMap(), mapOf("android_updates" to """[{"versionCode":9999,"priority":3}]"""))
        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(AppUpdaterWorker::class.java).state)
        assertEquals(0, notifications.allNotifications.size)
        // The same version at priority 5 passes the threshold. Because the fetch interval is 0,
        // the second run reads this new list.
        StandInServer.start(emptyMap(), mapOf("android_updates" to """[{"versionCode":9999,"priority":5}]"""))
        runToEnd(AppUpdaterWorker::class.java)
        val posted = notifications.allNotifications.single()
        assertEquals("SimpleWeather.appupdates", posted.channelId)
        assertEquals(context.getString(R.string.prompt_update_available), posted.extras.getString("android.title"))
        assertEquals(true, app.session.AppPrefs.isUpdateAvailable())
    }

    /** N9: without Play services the FCM token cannot be had: the registration is retried later, not failed. */
    @Test
    fun fcmRegistrationIsRetriedWithoutPlayServices() {
        FCMWorker.enqueueWork(context)
        // Waiting stops at the first run attempt or at the end of the work. ENQUEUED after an
        // attempt shows that a retry was scheduled rather than a failure.
        val info = waitFor({ uniqueWork("FCMWorker").single() }) { it.runAttemptCount > 0 || it.state.isFinished }
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
    }

    /** N10: a new image catalogue drops the cached image data, so that the images are loaded anew; the same catalogue keeps them. */
    @Test
    fun imageCatalogueRefreshDropsOldImageData() {
        // "day" is seeded so the test can tell whether the cached image data is dropped.
        val images = context.getSharedPreferences("images", android.content.Context.MODE_PRIVATE)
        images.edit().putString("day", "{}").commit()
        ImageDatabaseWorker.schedule(context)
        assertTrue(ImageDatabaseWorker.isScheduled(context))
        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(ImageDatabaseWorker::class.java).state)
        // After the first run, the "images" preferences are empty and a collection_info entry
        // exists in "imagedatabase".
        assertTrue(images.all.isEmpty())
        assertTrue(context.getSharedPreferences("imagedatabase", 0).getString("collection_info", null) != null)
        // The key is seeded again. The second run sees the same catalogue, so "day" must survive
        // it.
        images.edit().putString("day", "{}").commit()
        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(ImageDatabaseWorker::class.java).state)
        assertEquals(setOf("day"), images.all.keys)
    }

    /** O5: conditions beyond plain day and night (rain at night, dust) get the catalogue's photo, downloaded into the image cache. */
    @Test
    fun conditionsGetTheCataloguePhoto() {
        val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)
        // The active network is given the INTERNET capability, so it reports internet access to
        // the code under test.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        for (glyph in listOf("\uf019", "\uf063")) {
            val weather = WeatherData().apply { location = LocationData(); condition = ConditionData().apply { icon = glyph } }
            // The load runs on the IO dispatcher while waitFor keeps idling the main looper, so
            // any main-thread work the load needs can still run. If the load returns null, the !!
            // below fails the test.
            val load = CoroutineScope(Dispatchers.IO).async { util.AddressMapper.loadWeatherImage(weather) }
            val credit = runBlocking { waitFor({ load }) { it.isCompleted }.await() }!!
            // The downloaded file must sit directly in cacheDir/images. The URL serves as the
            // failure message.
            assertEquals(credit.imageUrl, java.io.File(context.cacheDir, "images").path, java.io.File(android.net.Uri.parse(credit.imageUrl).path!!).parent)
        }
    }

    /** WS1: a background refresh sends the watch update; with no watch (no Play services) it ends without error. */
    @Test
    fun weatherRefreshSendsTheWatchUpdate() {
        StandInServer.start(mapOf("weatherapi" to "wa-key"))
        AppPreferences.getInstance().setWeatherProvider("weatherapi"); AppPreferences.getInstance().setApiKey("weatherapi", "wa-key")
        runToEnd(WeatherUpdaterWorker::class.java)
        // The unique work name is "WearableWorker:" followed by the send-update action. Waiting
        // ends once at least one entry exists and every entry has finished, and single() then
        // requires exactly one.
        val sent = waitFor({ uniqueWork("WearableWorker:" + com.torraria.forecast.wearable.WearableWorker.ACTION_SENDUPDATE) }) { it.isNotEmpty() && it.all { w -> w.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, sent.single().state)
    }
}
