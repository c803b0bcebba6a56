/*
 * Decides whether an app update is available by combining Google Play's update info with an update
 * list from Remote Config, and can start Play's immediate update flow. fetchMatchingUpdate stores
 * the Play info and the matching entry in fields. isFlexibleUpdateAllowed and startImmediateUpdate
 * read those fields, so they depend on an earlier call to fetchMatchingUpdate. When Play fails
 * with error code -10 or -9, the check falls back to comparing the stored version code with Remote
 * Config alone.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.util.Log.ERROR
import android.util.Log.INFO
import app.analytics.AnalyticsUtils
import kotlinx.coroutines.withContext
import kotlin.collections.firstOrNull
import kotlinx.coroutines.Dispatchers as WorkDispatchers
import app.util.ColorMathUtils.logThrowable
import app.util.ColorMathUtils.logWithPriority
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager as PlayUpdateClient
import com.google.android.play.core.appupdate.AppUpdateManagerFactory as PlayUpdateClientFactory
import com.google.android.play.core.appupdate.AppUpdateInfo as PlayUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions as PlayUpdateOptions
import app.session.AppPrefs
import app.session.LocationFetcher
import com.torraria.forecast.updates.UpdateInfo
import com.google.android.play.core.install.InstallException

class InAppUpdateManager(context: Context) {

    private val updateStore = LocationFetcher(context.applicationContext)
    private val appUpdateManager: PlayUpdateClient = PlayUpdateClientFactory.create(context.applicationContext)
    /**
     * Null until fetchMatchingUpdate gets a result from Play.
     */
    private var appUpdateInfo: PlayUpdateInfo? = null
    /**
     * The Remote Config entry whose versionCode equals Play's available version code, or null when
     * none matches.
     */
    private var updateInfo: UpdateInfo? = null

    /**
     * Fallback check that treats the first Remote Config entry as the latest. For example, a
     * current code of 40 and a first entry of 42 gives true. A null or empty list, or any
     * exception, gives false.
     */
    suspend fun isUpdateAvailable(): Boolean {
        return try {
            val inAppUpdateInfo = withContext(WorkDispatchers.IO) { fetchUpdateInfo() }
            val latestVersionCode = inAppUpdateInfo?.let { it.firstOrNull() }?.versionCode

            return latestVersionCode != null && updateStore.currentVersionCode() < latestVersionCode
        } catch (e: Exception) {
            logThrowable(ERROR, e)
            false
        }
    }

    suspend fun fetchMatchingUpdate(): Boolean {
        return try {
            appUpdateInfo = appUpdateManager.requestAppUpdateInfo()

            val isUpdateAvailable = appUpdateInfo?.updateAvailability() == 2
            if (isUpdateAvailable.not()) return false

            // The flag is saved as soon as Play reports availability, even if no Remote Config
            // entry matches below.
            AppPrefs.setUpdateAvailable(true)

            val inAppUpdateInfo = withContext(WorkDispatchers.IO) { fetchUpdateInfo() }
            updateInfo = inAppUpdateInfo?.find { it.versionCode == appUpdateInfo?.availableVersionCode() }

            updateInfo != null
        } catch (e: InstallException) {
            if (e.errorCode == -10 || e.errorCode == -9) {
                logWithPriority(INFO, "Checking for update using fallback")
                isUpdateAvailable()
            } else {
                false // Return false if any other InstallException
            }
        } catch (e: Exception) {
            logThrowable(ERROR, e)
            // The same fallback applies when the InstallException arrives as another exception's
            // cause, which is logged first.
            if (e.cause is InstallException && (
                    (e.cause as InstallException).errorCode == -10 ||
                            (e.cause as InstallException).errorCode == -9)
            ) {
                logWithPriority(INFO, "Checking for update using fallback")
                isUpdateAvailable()
            } else {
                false
            }
        }
    }

    /**
     * True only when both fields are set, Play allows a flexible update, and the matching entry's
     * priority is above 3. For example, priority 4 passes and 3 does not.
     */
    fun isFlexibleUpdateAllowed(): Boolean {
        return appUpdateInfo?.let { appUpdateInfo ->
            updateInfo?.let { updateInfo ->
                appUpdateInfo.isUpdateTypeAllowed(PlayUpdateOptions.defaultOptions(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE)) && (updateInfo.priority > 3)
            } ?: false
        } ?: false
    }

    /**
     * The non-null assertion throws if fetchMatchingUpdate has not stored Play's info. Only
     * SendIntentException is caught and logged.
     */
    fun startImmediateUpdate(activity: Activity, requestCode: Int) {
        AnalyticsUtils.logEvent(null, "InAppUpdateManager: startImmedUpdateFlow")
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo!!, com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE,
                activity,
                requestCode
            )
        } catch (e: IntentSender.SendIntentException) {
            logThrowable(ERROR, e)
        }
    }
}
