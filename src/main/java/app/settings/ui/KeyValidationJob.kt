/*
 * Checks the API key typed into the key dialog against the selected provider, running the check on
 * the IO dispatcher. On success it saves the key, selects that provider, marks the key valid and
 * turns on own-key use, then refreshes settings and closes the dialog. On rejection it shows a
 * toast instead.
 */
package app.settings.ui

import android.util.Log
import android.view.View
import android.widget.Toast
import app.util.ColorMathUtils
import com.torraria.forecast.R
import com.torraria.forecast.preferences.SettingsFragment
import com.torraria.shared_resources.exceptions.WeatherException
import dialogs.KeyDialogFragment
import geocoding.GeocoderHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.AppPreferences

class KeyValidationJob(
    private val dialogFragment: KeyDialogFragment,
    private val settingsFragment: SettingsFragment,
    private val rootView: View,
) {
    suspend fun validate() {
        val pin = dialogFragment.providerId
        val key = dialogFragment.readApiKey()
        try {
            val provider = GeocoderHolder.getInstance().providers().providerFor(pin)
            val isAuthorized = withContext(Dispatchers.IO) {
                provider.isKeyValid(key)
            }
            if (isAuthorized) {
                AppPreferences.getInstance().setApiKey(pin, key)
                AppPreferences.getInstance().setWeatherProvider(pin)
                AppPreferences.getInstance().setApiKeyValid(pin, true)
                AppPreferences.getInstance().setUseOwnApiKey(true)
                settingsFragment.refreshProviderSettings()
                dialogFragment.dialog?.dismiss()
            } else {
                Toast.makeText(rootView.context, R.string.message_keyinvalid, Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: WeatherException) {
            // A WeatherException from provider lookup or validation is only logged. Nothing is
            // saved and the dialog stays open.
            ColorMathUtils.logThrowable(Log.ERROR, e)
        }
    }
}
