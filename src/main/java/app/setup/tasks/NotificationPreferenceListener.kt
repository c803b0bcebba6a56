/*
 * Handles the setup screen's notification on/off switch. Turning it on under Android 13+ without
 * notification permission launches the fragment's permission request and rejects the change.
 * Otherwise the icon list is enabled to match the switch. When turning on with the current
 * location in use on Android 10+, a background-location dialog may be shown before the change is
 * accepted.
 */
package app.setup.tasks

import android.os.Build
import androidx.appcompat.widget.MessageDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.torraria.forecast.setup.SetupSettingsFragment
import ee.CacheTimeout
import prefs.AppPreferences
import app.weather.ui.ClickDispatcher
import app.text2.BindingAdapters
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeListener
import java.io.Serializable

class NotificationPreferenceListener(
    private val fragment: SetupSettingsFragment,
    private val notIconPreference: ListPreference
) : PreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val desired = newValue as Boolean
        if (desired && Build.VERSION.SDK_INT >= 33 && !BindingAdapters.isNotificationPermissionGranted(preference.context)) {
            fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            // Returning false keeps the switch at its old value, so it is not turned on by this
            // call while the request is pending.
            return false
        } else {
            notIconPreference.setEnabled(desired)
            if (desired && AppPreferences.instance().usesCurrentLocation() && Build.VERSION.SDK_INT >= 29) {
                val prefs = AppPreferences.instance().sharedPreferences
                // A missing key reads as false, so the dialog path is open until that flag is
                // stored as true.
                val granted = prefs.getBoolean("android.permission.ACCESS_BACKGROUND_LOCATION", false)
                if (!granted &&
                    CacheTimeout.needsBackgroundPermission(fragment.requireActivity())
                ) {
                    val ctx = fragment.context
                    if (ctx != null) {
                        val dialog = MessageDialog.create(
                            ctx,
                            CacheTimeout.backgroundPermissionMessage(ctx),
                            3
                        )
                        dialog.setPositiveButton(android.R.string.ok, ClickDispatcher(fragment, 14))
                        fragment.showDialog(dialog, null)
                        // This is reached only after the dialog is shown, so a null context skips
                        // both the dialog and the mark.
                        AppPreferences.instance().markPromptShown()
                    }
                }
            }
            // The change is accepted whether or not a dialog appeared.
            return true
        }
    }
}
