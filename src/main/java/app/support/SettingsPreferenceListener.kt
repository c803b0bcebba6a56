/*
 * Handles clicks and value changes on settings-screen preferences, with each listener instance
 * choosing its behaviour by the integer kind given when it is built. Clicks show a
 * premium-required snackbar, move from the settings destination to a sub-screen when that action
 * exists, or open system settings screens. Changes switch the background update service and
 * workers, apply and broadcast a theme mode, or show and hide the API key entries for the selected
 * provider. Kind numbers are read separately by the two callbacks, so one instance can mean
 * different things in each.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.snackbar.Snackbar
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.Preference
import com.torraria.forecast.R
import com.torraria.forecast.notifications.DailyWeatherNotificationWorker
import com.torraria.forecast.preferences.SettingsFragment
import com.torraria.forecast.services.UpdaterTimerService
import com.torraria.forecast.services.WeatherUpdaterWorker
import com.torraria.forecast.services.WidgetUpdaterWorker
import prefs.AppPreferences as SettingsModule
import java.io.Serializable
import pg.f0_2
import app.premium.PremiumGate as PremiumManager
import app.session.LocationFetcher as SettingsManager
import app.analytics.AnalyticsUtils
import analytics.ThemeChangeListener
import app.analytics.ThemeMode
import geocoding.GeocoderHolder as WeatherModule
import weatherprovider.WeatherProviderService
import kotlin.text.isBlank

/**
 * Any kind not listed in a callback falls to its else branch: the battery optimization request for
 * clicks, and the API key toggle for changes.
 */
class SettingsPreferenceListener(
    val fragment: SettingsFragment,
    val kind: Int,
) : OnPreferenceClickListener, OnPreferenceChangeListener {

    /**
     * Every branch ends in the final return true, so each click is reported as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> {
                PremiumManager.getInstance()
                val view: View = fragment.binding.coordinatorLayout
                // The message is built from the coordinator layout's context, so it follows the
                // fragment's current binding.
                fragment.showSnackbar(
                    Snackbar.d(view.context, R.string.message_premium_required, 1), null
                )
            }
            1 -> {
                // If the fragment has no activity or the lookup yields null, the click does
                // nothing.
                fragment.activity?.let { f0_2.C(it) }?.let { navController ->
                    fun navigate(navId: Int) {
                        // Each navigation passes an empty argument bundle and no navigation
                        // options.
                        val args = Bundle()
                        navController.navigate(navId, args, null)
                    }

                    // To aboutAppFragment
                    navController.currentDestination?.run {
                        val navId = R.id.action_settingsFragment_to_aboutAppFragment
                        // Navigation happens only when the current destination defines this
                        // action; navigating with an action id unknown to the current destination
                        // would throw.
                        getAction(navId)?.run { navigate(navId) }
                    }
                }
            }
            // Same pattern as kind 1, leading to the weather notification screen.
            2 -> {
                fragment.activity?.let { f0_2.C(it) }?.let { navController ->
                    fun navigate(navId: Int) {
                        val args = Bundle()
                        navController.navigate(navId, args, null)
                    }

                    // To weatherNotificationFragment
                    navController.currentDestination?.run {
                        val navId = R.id.action_settingsFragment_to_weatherNotificationFragment
                        getAction(navId)?.run { navigate(navId) }
                    }
                }
            }
            // Same pattern as kind 1, leading to the weather alerts screen.
            3 -> {
                fragment.activity?.let { f0_2.C(it) }?.let { navController ->
                    fun navigate(navId: Int) {
                        val args = Bundle()
                        navController.navigate(navId, args, null)
                    }

                    // To weatherAlertsFragment
                    navController.currentDestination?.run {
                        val navId = R.id.action_settingsFragment_to_weatherAlertsFragment
                        getAction(navId)?.run { navigate(navId) }
                    }
                }
            }
            4 -> {
                val it = preference

                // Uses the intent attached to the preference itself, so a preference without one
                // does nothing on click.
                val intent = it.intent
                if (intent != null) {
                    // The activity starts only if some app can handle the intent, and runCatching
                    // swallows any failure from resolving or starting it.
                    runCatching {
                        if (intent.resolveActivity(it.context.packageManager) != null) {
                            fragment.startActivity(intent)
                        }
                    }
                }
            }
            // Same pattern as kind 1, leading to the icons screen.
            5 -> {
                fragment.activity?.let { f0_2.C(it) }?.let { navController ->
                    fun navigate(navId: Int) {
                        val args = Bundle()
                        navController.navigate(navId, args, null)
                    }

                    // To iconsFragment
                    navController.currentDestination?.run {
                        val navId = R.id.action_settingsFragment_to_iconsFragment
                        getAction(navId)?.run { navigate(navId) }
                    }
                }
            }
            // Same pattern as kind 1, leading to the features screen.
            6 -> {
                fragment.activity?.let { f0_2.C(it) }?.let { navController ->
                    fun navigate(navId: Int) {
                        val args = Bundle()
                        navController.navigate(navId, args, null)
                    }

                    // To featuresFragment
                    navController.currentDestination?.run {
                        val navId = R.id.action_settingsFragment_to_featuresFragment2
                        getAction(navId)?.run { navigate(navId) }
                    }
                }
            }
            7 -> {
                val context = preference.context

                // The per-app language settings screen exists from Android 13 on, so on older
                // versions this click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    runCatching {
                        val intent = Intent(Settings.ACTION_APP_LOCALE_SETTINGS)
                        // The package URI points the system screen at this app's own entry.
                        intent.data = Uri.parse("package:" + context.packageName)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                // Asks the system to exempt this app from battery optimization, and any failure to
                // start that screen is swallowed.
                val context = fragment.requireContext()
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:" + context.packageName)
                runCatching { context.startActivity(intent) }
            }
        }
        return true
    }

    /**
     * The new value arrives untyped, and each branch casts it to the type its preference stores,
     * so a mismatched value throws.
     */
    override fun onPreferenceChange(preference: Preference, serializable: Any?): Boolean {
        when (kind) {
            0 -> {
                val fragment: SettingsFragment = this.fragment
                val context: Context = fragment.requireContext()
                // A null or non-Boolean value throws here.
                val isWeatherServiceEnabled = serializable as Boolean

                // When enabled, the foreground timer service gets the update action, both workers
                // get the cancel action and daily notification work is cancelled; the else branch
                // sends the opposite actions.
                if (isWeatherServiceEnabled) {
                    ContextCompat.startForegroundService(
                        context,
                        Intent(context, UpdaterTimerService::class.java).setAction("SimpleWeather.Droid.action.UPDATE_ALARM")
                    )

                    WidgetUpdaterWorker.enqueueAction(context, "SimpleWeather.Droid.action.CANCEL_ALARM", false)
                    WeatherUpdaterWorker.enqueueAction(context, "SimpleWeather.Droid.action.CANCEL_ALARM", false)

                    DailyWeatherNotificationWorker.cancelWork(context)
                } else {
                    ContextCompat.startForegroundService(
                        context,
                        Intent(context, UpdaterTimerService::class.java).setAction("SimpleWeather.Droid.action.CANCEL_ALARM")
                    )

                    WidgetUpdaterWorker.enqueueAction(context, "SimpleWeather.Droid.action.UPDATE_ALARM", false)
                    WeatherUpdaterWorker.enqueueAction(context, "SimpleWeather.Droid.action.UPDATE_ALARM", false)

                    // Daily notification work is queued again only if that setting is on, with
                    // false as the default when it is unset.
                    if (SettingsManager(
                            context.applicationContext
                        ).preferences.getBoolean("key_dailynotification", false)
                    ) {
                        DailyWeatherNotificationWorker.enqueueWork(context)
                    }
                }

                // The fragment is notified only when the service is switched on, not when it is
                // switched off.
                if (isWeatherServiceEnabled) {
                    fragment.onUpdatesEnabled()
                }
            }
            1 -> {
                // The stored value is expected as "0" to "3"; toString turns null into "null",
                // which takes the else branch.
                val cMode = serializable.toString()
                val bundle = Bundle()
                bundle.putString("mode", cMode)
                AnalyticsUtils.logEvent(bundle, "Settings: theme changed")

                // Night mode values: -1 follow system, 1 no, 2 yes, 3 auto battery.
                val mode: ThemeMode
                // Example: "2" selects AMOLED dark with night mode 2, the same system mode as "1",
                // so only the ThemeMode passed to listeners differs.
                when (cMode) {
                    "0" -> {
                        mode = ThemeMode.FOLLOW_SYSTEM
                        // Follow-system mode (-1) is used from Android 10; earlier versions get
                        // auto-battery mode (3) instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            AppCompatDelegate.setDefaultNightMode(-1)
                        } else {
                            AppCompatDelegate.setDefaultNightMode(3)
                        }
                    }
                    "1" -> {
                        mode = ThemeMode.DARK
                        AppCompatDelegate.setDefaultNightMode(2)
                    }
                    "2" -> {
                        mode = ThemeMode.AMOLED_DARK
                        AppCompatDelegate.setDefaultNightMode(2)
                    }
                    "3" -> {
                        mode = ThemeMode.LIGHT
                        AppCompatDelegate.setDefaultNightMode(1)
                    }
                    else -> {
                        mode = ThemeMode.FOLLOW_SYSTEM
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            AppCompatDelegate.setDefaultNightMode(-1)
                        } else {
                            AppCompatDelegate.setDefaultNightMode(3)
                        }
                    }
                }

                // The list is copied under the fragment's lock so listeners run without holding it
                // and later changes to the list do not affect this loop; a null list ends the
                // method early.
                val listeners = synchronized(fragment) {
                    if (fragment.themeChangeListeners == null) {
                        return true
                    }
                    ArrayList(fragment.themeChangeListeners!!)
                }
                for (i in listeners.indices) {
                    (listeners[i] as ThemeChangeListener).onThemeChanged(mode)
                }
            }
            else -> {
                // Each preference is added only if it is absent, so switching this on repeatedly
                // never adds duplicates.
                if ((serializable as Boolean)) {
                    if (fragment.apiCategory.findPreference<Preference>("API_KEY") == null) {
                        fragment.apiCategory.addPreference(fragment.keyEntry)
                    }

                    if (fragment.apiCategory.findPreference<Preference>("key_apiregister") == null) {
                        fragment.apiCategory.addPreference(fragment.registerPref)
                    }

                    fragment.keyEntry.setVisible(true)
                } else {
                    WeatherModule.getInstance().providers()
                    // The provider is looked up by the value currently selected in the provider
                    // preference.
                    val provider = WeatherModule.getInstance().providers().getProvider(fragment.providerPref.value)

                    // Keep the current settings when the provider needs a key it does not have.
                    val missingKey = provider.isKeyRequired() &&
                        provider.getApiKey().let { it == null || it.isBlank() }
                    // Example: a provider that needs a key and has a blank one keeps the previous
                    // settings; any other provider is marked verified and made the active API.
                    if (!missingKey) {
                        SettingsModule.getSettingsManager().setKeyVerified(fragment.providerPref.value, true)
                        SettingsModule.getSettingsManager().setApi(fragment.providerPref.value)
                    }

                    // The key entry is hidden and both preferences are removed whether or not the
                    // provider was switched.
                    fragment.keyEntry.setVisible(false)

                    fragment.apiCategory.removePreference(fragment.keyEntry)
                    fragment.apiCategory.removePreference(fragment.registerPref)
                }

                return true
            }
        }

        return true
    }
}
