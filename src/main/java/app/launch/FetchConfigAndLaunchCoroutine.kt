/*
 * Starts a remote config fetch-and-activate and attaches a FetchListener for its completion. It
 * then touches the Tracker singleton and calls proceed on the activity at once, without waiting
 * for the fetch.
 */
package app.launch

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as ConfigHolder
import app.config.FetchListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigSource
import app.tracking.Tracker
import com.torraria.forecast.LaunchActivity

suspend fun FetchConfigAndLaunchCoroutine(activity: LaunchActivity) {
    val newConfig = ConfigHolder.getInstance()
    val fetchTask = RemoteConfigSource.getInstance().fetchAndActivate()
    fetchTask.addOnCompleteListener(FetchListener(newConfig, 0))
    Tracker.instance()
    activity.proceed()
}
