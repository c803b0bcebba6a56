/*
 * Checks on the IO dispatcher whether an in-app update is available. If one is, it starts an
 * immediate update and sets proceedOnResume instead of proceeding. Otherwise it calls proceed on
 * the activity directly.
 */
package app.launch

import app.update.InAppUpdateManager
import app.update.isInAppUpdateAvailable
import com.torraria.forecast.LaunchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchFlowCoroutine(
    launcher: InAppUpdateManager,
    activity: LaunchActivity,
) {
    val updateAvailable =
        withContext(Dispatchers.IO) {
            launcher.isInAppUpdateAvailable()
        }
    if (updateAvailable) {
        launcher.startImmediateUpdate(activity, 168)
        activity.proceedOnResume = true
    } else {
        activity.proceed()
    }
}
