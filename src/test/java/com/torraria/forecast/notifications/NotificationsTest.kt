/*
 * Runs the notification workers, alert receiver and services under Robolectric against one stored
 * home location and its weather, then checks what the shadow notification manager holds. setUp
 * starts a fresh app, stores the location and its weather, and marks setup complete. Each test
 * then switches on its own preference before it starts any work. runToEnd drives a one-time work
 * request until WorkManager reports it finished.
 */
package com.torraria.forecast.notifications

import com.torraria.forecast.FreshApp
import android.app.NotificationManager
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.torraria.shared_resources.database.DatabaseProvider
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.runBlocking
import location.Location2
import notifications.AlertLoader
import notifications.WeatherRefresher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import java.time.ZonedDateTime

/** N4, N5, N7, N11: the daily, ongoing and alert notifications show the home location's stored weather. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the shadow of the notification manager at that moment instead
     * of one taken when the test class is built.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))
    /**
     * Its query "q1" is the same as the stored weather's query and the alert intent's extra, which
     * ties location, weather and alerts together.
     */
    private val oslo = Location2().apply { query = "q1"; name = "Oslo"; latitude = 59.9; longitude = 10.75; timeZoneId = "Europe/Oslo" }

    @Before
    fun setUp() {
        FreshApp.start(context)
        val weather = WeatherData().apply {
            query = "q1"; ttl = 120; updateTime = ZonedDateTime.now()
            location = LocationData().apply { name = "Oslo" }
            condition = ConditionData().apply { icon = "\uf01b"; description = "Light snow"; tempC = -3f; tempF = 26.6f; highC = 1f; highF = 33.8f; lowC = -5f; lowF = 23f }
            // An expiry six hours ahead keeps the alert in the future while the tests run.
            alerts = listOf(WeatherAlert().apply { title = "Storm warning"; message = "Gusts to 30 m/s"; expiresDate = ZonedDateTime.now().plusHours(6) })
        }
        // Both rows are written inside runBlocking, so they are in the databases before any test
        // body starts.
        runBlocking {
            DatabaseProvider.locations(context).locationDao().addLocation(oslo)
            DatabaseProvider.weather(context).weatherDao().saveWeather(weather)
        }
        AppPreferences.getInstance().setSetupComplete(true)
    }

    /**
     * commit writes synchronously, so the flag is stored before the worker or service reads it.
     */
    private fun enable(key: String) = AppPreferences.getInstance().preferences.edit().putBoolean(key, true).commit()

    /**
     * Polls every 50 ms for up to 20 seconds, idling the main looper on each pass so tasks posted
     * to the main thread get to run.
     */
    private fun runToEnd(request: OneTimeWorkRequest): WorkInfo {
        WorkManager.getInstance(context).enqueue(request)
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper()
            val info = WorkManager.getInstance(context).getWorkInfoById(request.id).get()
            // On timeout the unfinished WorkInfo is returned as well, so the caller's assertion on
            // its state is what fails.
            if (info.state.isFinished || System.currentTimeMillis() > end) return info
            Thread.sleep(50)
        }
    }

    @Test
    fun dailyNotificationShowsTheHomeWeatherAndComesAgainTomorrow() {
        enable("key_dailynotification")
        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(OneTimeWorkRequest.from(DailyWeatherNotificationWorker::class.java)).state)
        // Fails with a null dereference if nothing was posted under id 1002.
        val posted = notifications.getNotification(1002)
        assertTrue(posted.extras.toString(), posted.extras.toString().contains("Oslo"))
        // The worker schedules its next run as unique work; single() also fails if there are zero
        // entries or more than one.
        val next = WorkManager.getInstance(context).getWorkInfosForUniqueWork("DailyWeatherNotificationWorker").get()
        assertEquals(WorkInfo.State.ENQUEUED, next.single().state)
    }

    @Test
    fun ongoingNotificationFollowsTheSetting() {
        // With the ongoing setting still off, a refresh must post nothing; the sleep and looper
        // idle give the queued work time to run first.
        WeatherNotificationWorker.enqueueRefresh(context, false)
        Thread.sleep(500); ShadowLooper.idleMainLooper()
        assertEquals(null, notifications.getNotification(WeatherNotificationWorker.NOTIFICATION_ID))
        enable("key_ongoingnotification")
        val request = OneTimeWorkRequest.Builder(WeatherNotificationWorker::class.java)
            .setInputData(androidx.work.workDataOf("action" to WeatherNotificationWorker.ACTION_REFRESH_NOTIFICATION)).build()
        runToEnd(request)
        val posted = notifications.getNotification(WeatherNotificationWorker.NOTIFICATION_ID)
        assertTrue(posted.extras.toString().contains("Oslo"))
    }

    /** N5, P8: the ongoing notification's small icon is the temperature by default and the condition's icon when chosen. */
    @Test
    fun ongoingNotificationIconFollowsTheIconSetting() {
        enable("key_ongoingnotification")
        // Runs a refresh directly, without WorkManager, then reads the small icon of the posted
        // ongoing notification.
        fun smallIcon(): android.graphics.drawable.Icon {
            runBlocking { WeatherRefresher.update(context, false) }
            return notifications.getNotification(WeatherNotificationWorker.NOTIFICATION_ID).smallIcon
        }
        assertEquals(android.graphics.drawable.Icon.TYPE_BITMAP, smallIcon().type)
        AppPreferences.getInstance().preferences.edit().putString("key_notificationicon", "1").commit()
        // Preference value "1" switches to the condition icon, which is the drawable named after
        // the icon stored in setUp.
        assertEquals(com.torraria.forecast.R.drawable.wi_f01b, smallIcon().resId)
    }

    @Test
    fun alertBroadcastPostsEachNewAlertOnce() {
        enable("key_usealerts")
        val intent = Intent(context, WeatherAlertNotificationBroadcastReceiver::class.java)
            .setAction(AlertLoader.ACTION_SHOW_ALERTS).putExtra("query", "q1")
        context.sendBroadcast(intent)
        ShadowLooper.idleMainLooper()
        // The receiver queues the alert service's job (id 1001; JobIntentService keeps its scheduler per
        // process, so the queue is not checked here); the job is run here as the system would.
        val service = Robolectric.buildService(WeatherAlertNotificationService::class.java).create().get()
        // onHandleWork is protected in JobIntentService, so it is reached through reflection.
        val handle = androidx.core.app.JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
        handle.isAccessible = true
        handle.invoke(service, intent)
        // The second run uses the same intent; the alert must not be posted again.
        handle.invoke(service, intent)
        service.onDestroy()
        val posted = notifications.allNotifications
        // Exactly one title after two runs shows that the duplicate was skipped.
        assertEquals(listOf("Storm warning"), posted.map { it.extras.getString("android.title") })
        // The service's stored record of posted alerts mentions the location's query.
        assertTrue(WeatherAlertNotificationService.preferences.getString("notifications", "")!!.contains("q1"))
    }

    /** N11: the updater service's notice is on the quiet general channel, named in the app's language, without badge. */
    @Test
    fun serviceNoticeUsesTheQuietGeneralChannel() {
        val service = Robolectric.buildService(com.torraria.forecast.services.UpdaterTimerService::class.java,
            Intent(context, com.torraria.forecast.services.UpdaterTimerService::class.java)).create().startCommand(0, 1).get()
        val notice = shadowOf(service).lastForegroundNotification
        val channel = context.getSystemService(NotificationManager::class.java).getNotificationChannel(notice.channelId)
        assertEquals(context.getString(com.torraria.forecast.R.string.not_channel_name_general), channel.name)
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
        assertEquals(false, channel.canShowBadge())
    }
}
