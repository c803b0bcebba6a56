package notifications

import android.app.Notification
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.util.ColorMathUtils
import com.torraria.forecast.notifications.WeatherNotificationWorker
import location.Location2
import prefs.AppPreferences
import repository.WeatherRepository
import util.NotificationUtils
import weathersync.SyncContext
import weathersync.SyncOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Keeps the ongoing notification (key_ongoingnotification) in step with the home location's
 * weather; with the setting off it is removed.
 */
object WeatherRefresher {

    /** Suspending, in the order the Java callers pass the arguments; see [update]. */
    fun refresh(context: Context, completion: Continuation<Any?>, force: Boolean): Any? {
        return (suspend { update(context, force) }).startCoroutineUninterceptedOrReturn(completion)
    }

    /** [force] fetches from the provider even while the stored weather is fresh. */
    suspend fun update(context: Context, force: Boolean) {
        val appContext = context.applicationContext
        val settings = AppPreferences.getInstance()
        val manager = NotificationManagerCompat.from(appContext)
        if (!settings.preferences.getBoolean("key_ongoingnotification", false) || !settings.isSetupComplete) {
            manager.cancel(WeatherNotificationWorker.NOTIFICATION_ID)
            return
        }
        try {
            val home = settings.locationRepository().getHomeLocation() as Location2? ?: return
            val weather = SyncContext(home).fetch(SyncOptions().apply { forceRefresh = force }) ?: return
            val notification = WeatherRepository.buildNotification(appContext, home, weather, true) as Notification? ?: return
            if (NotificationUtils.areNotificationsEnabled(appContext)) {
                manager.notify(WeatherNotificationWorker.NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            ColorMathUtils.log(Log.ERROR, e, "%s: refresh error", "WeatherNotificationWorker")
        }
    }
}
