/*
 * Posts severe-weather alerts for the home location, reached either through postAlerts, which
 * broadcasts to the alert receiver, or through load, which Java code calls as a suspend function.
 * Both paths end in postNew. postNew checks the setting and notification permission, loads the
 * stored alerts, and keeps only the unnotified ones that have not expired. It posts one
 * high-priority notification per alert, records its id, sets isSaved and writes the list back.
 */
package notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.util.ColorMathUtils
import com.torraria.forecast.R
import com.torraria.forecast.main.MainActivity
import com.torraria.forecast.notifications.WeatherAlertNotificationBroadcastReceiver
import com.torraria.forecast.notifications.WeatherAlertNotificationService
import kotlinx.coroutines.runBlocking
import location.Location2
import prefs.AppPreferences
import repository.WeatherRepository
import util.NotificationUtils
import weathersync.SyncStore
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Severe-weather alert notifications (key_usealerts) for the home location. An alert is posted
 * once: its stored isSaved flag marks it as notified, and the posted ids are kept in
 * WeatherAlertNotificationService.notificationMap (id to location key).
 */
object AlertLoader {
    const val CHANNEL_ID = "SimpleWeather.weatheralerts"
    const val ACTION_SHOW_ALERTS = "SimpleWeather.Droid.action.SHOW_ALERTS"

    /** Asks the alert service (through its receiver) to post the new alerts of [location]. */
    @JvmStatic
    fun postAlerts(context: Context, location: Location2) {
        val intent = Intent(context, WeatherAlertNotificationBroadcastReceiver::class.java)
            .setAction(ACTION_SHOW_ALERTS)
            .putExtra("query", location.query)
        context.sendBroadcast(intent)
    }

    /** The alert service's work: runs on its background thread. */
    @JvmStatic
    fun handleWork(context: Context, intent: Intent) {
        // Intents with any other action are ignored, so the service can share one entry point.
        if (intent.action != ACTION_SHOW_ALERTS) return
        try {
            // runBlocking holds this thread until posting finishes; any exception is logged and
            // not rethrown.
            runBlocking { postNew(context, intent.getStringExtra("query")) }
        } catch (e: Exception) {
            ColorMathUtils.log(Log.ERROR, e, "%s: alert error", "WeatherAlertNotificationService")
        }
    }

    /**
     * Suspending, in the order the Java frame passes the arguments: posts the new alerts of the
     * home location now. [isDaily] is not used by the alert notifications.
     */
    fun load(context: Context?, completion: Continuation<Any?>, isDaily: Boolean): Any? {
        // A null context falls back to the application context from the app environment.
        val ctx = context ?: AppPreferences.environment().context
        // Runs the block on the caller's thread; if it suspends, this returns the suspended marker
        // and the result goes later to completion.
        return (suspend { postNew(ctx, null) }).startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun postNew(context: Context, query: String?) {
        val settings = AppPreferences.getInstance()
        // With either check failing, nothing is posted and no isSaved flag changes, so those
        // alerts can still be posted later.
        if (!settings.preferences.getBoolean("key_usealerts", false) || !NotificationUtils.areNotificationsEnabled(context)) {
            return
        }
        val home = AppPreferences.getInstance().locationRepository().getHomeLocation() ?: return
        // A broadcast for a location other than home is dropped; a null query, as passed by load,
        // always means home.
        if (query != null && query != home.query) return
        val store = SyncStore(AppPreferences.getInstance().weatherDao())
        val alerts = store.fetchEntries(home.query)
        val now = ZonedDateTime.now()
        // An alert with a null expiresDate is kept; one that expired an hour ago, or is already
        // saved, is skipped.
        val fresh = alerts.filter { !it.isSaved && (it.expiresDate == null || it.expiresDate.isAfter(now)) }
        if (fresh.isEmpty()) return
        if (Build.VERSION.SDK_INT >= 26) {
            WeatherRepository.ensureChannel(context, CHANNEL_ID, R.string.not_channel_name_alerts, NotificationManager.IMPORTANCE_HIGH)
        }
        val manager = NotificationManagerCompat.from(context)
        // The map is created lazily and stored on the service's static field so later runs add to
        // the same map.
        val map = WeatherAlertNotificationService.notificationMap ?: HashMap<Int, String>().also {
            WeatherAlertNotificationService.notificationMap = it
        }
        for (alert in fresh) {
            // The id hashes the query followed by the alert's hash code: for query q and hash 42
            // it is "q42".hashCode(). It also serves as the PendingIntent request code, so each
            // alert gets its own intent.
            val id = (home.query + alert.hashCode()).hashCode()
            val intent = Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_round_alert_circle_24)
                .setContentTitle(alert.title)
                .setContentText(home.name)
                .setStyle(NotificationCompat.BigTextStyle().bigText(alert.message ?: alert.title))
                .setSubText(alert.attribution)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context, id, intent,
                        NotificationUtils.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                    )
                )
                .build()
            manager.notify(id, notification)
            // A null query is recorded as an empty string.
            map[id] = home.query ?: ""
            alert.isSaved = true
        }
        // The whole list is written back, not only the fresh alerts, so entries that were already
        // saved or have expired stay stored.
        store.saveEntries(home, alerts)
    }
}
