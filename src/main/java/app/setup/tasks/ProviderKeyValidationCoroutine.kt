/*
 * Checks a provider API key off the calling thread and, if it is valid, stores it and makes that
 * provider active and enabled. It then marks setup complete, advances through
 * SetupProviderFragment.t and closes the key dialog. An invalid key, or a WeatherException, leaves
 * all preferences untouched and shows a short error through showKeyError.
 */
package app.setup.tasks

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.torraria.forecast.R
import com.torraria.forecast.setup.SetupProviderFragment
import com.torraria.shared_resources.exceptions.WeatherException
import errors.ErrorCode
import geocoding.GeocoderHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.AppPreferences
import dialogs.KeyDialogFragment as ProviderKeyDialogFragment
import app.util.ColorMathUtils

internal suspend fun validateProviderKey(
    fragment: SetupProviderFragment,
    key: String,
    providerId: String,
    dialog: ProviderKeyDialogFragment,
) {
    try {
        val provider = GeocoderHolder.instance().providers().providerFor(providerId)
        // checkKey runs on the IO dispatcher, and execution resumes on the caller's context with
        // its Boolean result.
        val keyValid = withContext(Dispatchers.IO) {
            checkKey(provider, key)
        }
        if (keyValid) {
            AppPreferences.instance().saveProviderKey(providerId, key)
            AppPreferences.instance().setActiveProvider(providerId)
            AppPreferences.instance().setProviderEnabled(providerId, true)
            AppPreferences.instance().setSetupComplete(true)
            SetupProviderFragment.t(fragment)
            // The dialog fragment may hold no dialog, so dismiss is called only when one exists.
            val dlg = dialog.dialog
            if (dlg != null) {
                dlg.dismiss()
            }
        } else {
            // The error is shown in a new coroutine in the fragment's lifecycle scope, so it is
            // cancelled if that lifecycle ends first.
            fragment.lifecycleScope.launch {
                showKeyError(
                    fragment,
                    R.string.message_keyinvalid,
                    Toast.LENGTH_SHORT,
                )
            }
        }
    } catch (error: WeatherException) {
        // A WeatherException is logged and shown, a network failure as such and any other as a
        // key error. Other exceptions propagate.
        ColorMathUtils.logThrowable(Log.ERROR, error)
        fragment.lifecycleScope.launch {
            showKeyError(
                fragment,
                if (error.errorType == ErrorCode.NETWORKERROR) R.string.werror_networkerror else R.string.message_keyinvalid,
                Toast.LENGTH_SHORT,
            )
        }
    }
}
