package app.config

import android.util.Log
import app.keys.ApiKeyStore
import app.util.ColorMathUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import prefs.AppPreferences

/**
 * Told when the remote-config fetch started at launch completes (kind 0). A weather provider whose
 * remote entry (WeatherProviderConfig) is not enabled moves the user to the entry's newWeatherSource.
 */
class FetchListener(private val config: FirebaseRemoteConfig, private val kind: Int) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (!task.isSuccessful) {
            // The app goes on with the values it had (its defaults before any fetch).
            task.exception?.let { ColorMathUtils.logThrowable(Log.WARN, it) }
            return
        }
        val settings = AppPreferences.getInstance()
        val remote = ApiKeyStore { config }.getConfig(settings.weatherProvider ?: return) ?: return
        if (!remote.isEnabled && !remote.newWeatherSource.isNullOrBlank()) settings.setWeatherProvider(remote.newWeatherSource)
    }
}
