/*
 * Builds the root settings screen from pref_general: the provider list is cut down to enabled
 * providers, and most entries get a SettingsPreferenceListener or MultiCallback told apart by an
 * integer kind. The provider, personal-key, key-entry and register preferences are held in
 * lateinit fields, so the companion's refreshKeyViews and refreshProviderViews can show them again
 * after a change. Choosing a provider opens ApiKeyDialog; entering a key opens KeyDialogFragment
 * as a child, whose onApiKeyEntered callback starts a KeyValidationJob in the lifecycle scope. The
 * nested fragments are the sub-screens for about, units, features, alerts, notifications and
 * icons.
 */
package com.torraria.forecast.preferences

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import analytics.ThemeChangeListener
import app.callbacks.AppMultiCallback as MultiCallback
import app.dispatch.AppCallbackDispatcher as CallbackDispatcher
import app.icons.IconProvider
import app.session.LocationFetcher
import app.settings.RadioPreferenceFragment
import app.settings.ui.ApiKeyChangeListener
import app.settings.ui.ApiKeyDialog
import app.settings.ui.BaseSettingsFragment
import app.settings.ui.KeyValidationJob
import app.settings.ui.LocationPreferencesFragment
import app.snackbar.Snackbar
import app.support.RateAppClickListener
import app.support.SettingsPreferenceListener
import app.weather.accuweather.WeatherUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.torraria.forecast.R
import com.torraria.forecast.notifications.DailyWeatherNotificationWorker
import com.torraria.forecast.preferences.timepickerpreference.TimePickerPreference
import dialogs.KeyDialogFragment
import dialogs.TargetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ListEntry
import options.RadioOption
import pg.f0_2
import prefs.AppPreferences
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import com.google.android.material.snackbar.Snackbar as MaterialSnackbar

/**
 * The root settings screen: weather provider and API key, update mode, theme, language, battery
 * optimisation and the entries that open the sub-screens.
 */
class SettingsFragment : LocationPreferencesFragment(), KeyDialogFragment.Listener {
    /**
     * Set in onCreatePreferences; the refresh methods below read them, so calling any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var apiCategory: PreferenceCategory
    lateinit var providerPref: ListPreference
    lateinit var personalKeyPref: SwitchPreferenceCompat
    lateinit var keyEntry: EditTextPreference
    lateinit var registerPref: Preference

    /** Told when the theme preference changes; guarded by this fragment's lock. */
    var themeChangeListeners: MutableList<ThemeChangeListener>? = null

    override fun getTitleRes(): Int = R.string.title_activity_settings

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_general, rootKey)
        // The non-null assertions make these keys a precondition of pref_general: a missing key
        // fails as soon as the screen is built.
        apiCategory = findPreference(KEY_APICATEGORY)!!
        providerPref = findPreference(LocationFetcher.KEY_API)!!
        personalKeyPref = findPreference(LocationFetcher.KEY_USEPERSONALKEY)!!
        keyEntry = findPreference(KEY_APIKEY)!!
        registerPref = findPreference(KEY_APIREGISTER)!!

        // A LinkedHashSet keeps the order of the XML entries and skips an entry equal to one
        // already added.
        val entries = LinkedHashSet<ListEntry>()
        val names = providerPref.entries
        // entries and entryValues are parallel arrays matched by index i, so both must have the
        // same length.
        providerPref.entryValues.forEachIndexed { i, value ->
            // Only the providers that can give weather here are offered.
            if (WeatherUtils.findProvider(value.toString()).isEnabled()) entries.add(ListEntry(names[i].toString(), value.toString()))
        }
        // Both arrays are replaced by the filtered ones, which keeps them aligned: with values a,
        // b and c where b is disabled, the list shows A and C and can store only a or c.
        providerPref.entries = entries.map { it.name }.toTypedArray()
        providerPref.entryValues = entries.map { it.value }.toTypedArray()
        // The change listener gets the same filtered set the list was built from.
        providerPref.onPreferenceChangeListener = ApiKeyChangeListener(this, entries)
        personalKeyPref.onPreferenceChangeListener = SettingsPreferenceListener(this, 2)
        registerPref.onPreferenceClickListener = SettingsPreferenceListener(this, 4)

        findPreference<Preference>(LocationFetcher.KEY_FOREGROUNDSERVICE)?.onPreferenceChangeListener =
            SettingsPreferenceListener(this, 0)
        findPreference<Preference>(LocationFetcher.KEY_THEME)?.onPreferenceChangeListener =
            SettingsPreferenceListener(this, 1)
        findPreference<Preference>(LocationFetcher.KEY_FOLLOWGPS)?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                if (newValue == true && !hasLocationPermission()) locationPermissionLauncher.launch()
                true
            }
        // Clicks: 1 about, 2 notifications, 3 alerts, 5 icons, 6 features, 7 language, 8 battery.
        mapOf(
            KEY_ABOUTAPP to 1, KEY_NOTIFICATIONS to 2, KEY_ALERTS to 3, KEY_ICONS to 5,
            KEY_FEATURES to 6, KEY_LANGUAGE to 7, KEY_BATTERY to 8,
        ).forEach { (key, kind) ->
            findPreference<Preference>(key)?.onPreferenceClickListener = SettingsPreferenceListener(this, kind)
        }
        findPreference<Preference>(KEY_DEVSETTINGS)?.setOnPreferenceClickListener {
            // With no attached activity the ?. chain yields null and nothing navigates; returning
            // true marks the click as handled.
            activity?.let { f0_2.C(it) }?.navigate(R.id.action_settingsFragment_to_devSettingsFragment)
            true
        }
        // The app language screen of the system exists from Android 13 on; before, the app's own
        // list sets the locale (MultiCallback 2) and names it in its summary.
        val systemLanguageScreen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        // Exactly one of the two language entries is visible: key_applanguage on Android 13 and
        // later, key_language before.
        findPreference<Preference>(KEY_LANGUAGE)?.isVisible = systemLanguageScreen
        findPreference<ListPreference>("key_language")?.let {
            it.isVisible = !systemLanguageScreen
            it.onPreferenceChangeListener = MultiCallback(2)
            it.summaryProvider = MultiCallback(17)
        }

        // Runs last, after every listener is attached and the provider list is filtered, so the
        // summary is looked up in the filtered entries.
        refreshProviderSettings()
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /** The foreground-service update mode was turned on: it needs the notification permission. */
    fun onUpdatesEnabled() {
        // Below Android 13 notifications need no runtime permission, so nothing is requested; on
        // 13 and later the request is made only while the permission is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun showSnackbar(snackbar: Snackbar, callback: BaseTransientBottomBar.BaseCallback<MaterialSnackbar>?) {
        // Anchors the snackbar to the coordinator layout of the screen's binding; the callback may
        // be null.
        snackbar.show(binding.coordinatorLayout, callback)
    }

    fun setProviderName(name: String?) {
        providerPref.summary = name
    }

    fun setProviderValue(value: String) {
        providerPref.value = value
    }

    /** Shows the stored provider, key and personal-key state again (after a key was accepted). */
    fun refreshProviderSettings() {
        val settings = AppPreferences.getInstance()
        // Without a stored provider the list keeps its current value. The value is set before
        // refreshKeyViews, which reads it to find the provider.
        settings.getWeatherProvider()?.let { providerPref.value = it }
        personalKeyPref.isChecked = settings.isUsingPersonalKey()
        refreshKeyViews(this)
        refreshProviderViews(this)
    }

    /**
     * Started in the lifecycle scope with the given extra context, so the job is cancelled when
     * the fragment's lifecycle is destroyed.
     */
    fun launchOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(context, block = block)

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference.key == LocationFetcher.KEY_API) {
            // The provider chooser, tagged like every settings dialog (see ShowApiDialog).
            val dialog = ApiKeyDialog.newInstance(preference.key)
            @Suppress("DEPRECATION")
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, TargetDialog::class.java.name)
        } else if (preference.key == KEY_APIKEY) {
            // The key is checked online before it is stored, so the key dialog replaces the
            // plain text dialog; shown as a child so that it reports back to this fragment.
            KeyDialogFragment.newInstance(providerPref.value.orEmpty())
                .show(childFragmentManager, KeyDialogFragment::class.java.name)
        } else {
            // Every other dialog preference gets the library's default dialog.
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onApiKeyEntered(dialog: KeyDialogFragment) {
        // requireView is read on the main thread before the coroutine starts, and it throws when
        // the fragment has no view; the validation job is cancelled along with the lifecycle.
        val root = requireView()
        lifecycleScope.launch { KeyValidationJob(dialog, this@SettingsFragment, root).validate() }
    }

    /** About: app version, rating and open-source licences. */
    class AboutAppFragment : BaseSettingsFragment() {
        override fun getTitleRes(): Int = R.string.pref_title_about

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_aboutapp, rootKey)
            findPreference<Preference>(KEY_RATEAPP)?.onPreferenceClickListener = RateAppClickListener(this)
            val context = requireContext()
            // getPackageInfo throws when the package is not found; runCatching turns any failure
            // into a null summary.
            findPreference<Preference>(KEY_VERSION)?.summary = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull()
        }
    }

    /** Units; any change marks the weather data for a refresh when the screen closes. */
    class UnitsFragment : BaseSettingsFragment() {
        /**
         * Cleared in onPause once the stored weather has been marked as not loaded, so a later
         * pause without a change does nothing.
         */
        var unitsChanged = false

        override fun getTitleRes(): Int = R.string.pref_title_units

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_units, rootKey)
            // getPreference walks only the screen's direct children, and each one gets its own
            // dispatcher instance.
            for (i in 0 until preferenceScreen.preferenceCount) {
                preferenceScreen.getPreference(i).onPreferenceChangeListener = CallbackDispatcher(this, 1)
            }
        }

        override fun onPause() {
            super.onPause()
            if (unitsChanged) {
                // The stored weather is shown in the new units after the next load.
                AppPreferences.getInstance().setWeatherLoaded(false)
                unitsChanged = false
            }
        }
    }

    /** Which panels the weather screen shows (key_feature_*). */
    class FeaturesFragment : BaseSettingsFragment() {
        override fun getTitleRes(): Int = R.string.pref_title_features

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_features, rootKey)
        }
    }

    /** Severe-weather alerts on or off; turning them on needs the notification permission. */
    class WeatherAlertsFragment : BaseSettingsFragment() {
        override fun getTitleRes(): Int = R.string.pref_title_alerts

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_alerts, rootKey)
            findPreference<Preference>(KEY_USEALERTS)?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { pref, newValue ->
                    // Without the permission the request is made and the switch stays off.
                    if (newValue == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(pref.context, Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        // Returning false leaves the stored value unchanged, so once the
                        // permission is granted the switch must be turned on again. Turning the
                        // switch off, or any change below Android 13, is accepted.
                        false
                    } else {
                        true
                    }
                }
        }
    }

    /** The ongoing, daily and precipitation-chance notifications. */
    class WeatherNotificationFragment : BaseSettingsFragment() {
        override fun getTitleRes(): Int = R.string.pref_title_notifications

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_notification, rootKey)
            // MultiCallback: 3 and 4 post the ongoing notification again, 5 reschedules the daily one.
            findPreference<Preference>("key_ongoingnotification")?.onPreferenceChangeListener = MultiCallback(3)
            findPreference<Preference>("key_notificationicon")?.onPreferenceChangeListener = MultiCallback(4)
            findPreference<Preference>("key_dailynotificationtime")?.onPreferenceChangeListener = MultiCallback(5)
            findPreference<Preference>("key_dailynotification")?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { pref, newValue ->
                    val context = pref.context
                    // Turning on enqueues the worker only outside the foreground-service mode;
                    // turning off cancels it whatever the mode, and the new value is stored in
                    // both cases.
                    if (newValue == true) {
                        // In the foreground-service mode the updater service posts it instead.
                        if (!LocationFetcher(context.applicationContext).useForegroundService()) {
                            DailyWeatherNotificationWorker.enqueueWork(context)
                        }
                    } else {
                        DailyWeatherNotificationWorker.cancelWork(context)
                    }
                    true
                }
        }

        override fun onDisplayPreferenceDialog(preference: Preference) {
            if (preference is TimePickerPreference) {
                // The picker starts at the stored hour and minute, in 24-hour form when the device
                // uses it. The choice is formatted with Locale.ROOT so the digits are ASCII in any
                // locale: 7 h 5 min gives "07:05". The time is stored only when the change
                // listener accepts that string.
                TimePickerDialog(requireContext(), { _, hour, minute ->
                    val value = String.format(Locale.ROOT, "%02d:%02d", hour, minute)
                    if (preference.callChangeListener(value)) preference.setTime(hour, minute)
                }, preference.hour, preference.minute, DateFormat.is24HourFormat(requireContext())).show()
            } else {
                super.onDisplayPreferenceDialog(preference)
            }
        }
    }

    /** The weather icon pack, as a radio list (key_iconsprovider). */
    class IconsFragment : RadioPreferenceFragment() {
        /**
         * Built on first use and then kept for this fragment.
         */
        private val iconProvider by lazy { IconProvider() }

        override fun getTitleRes(): Int = R.string.pref_title_icons

        override fun ensureSetup() {}

        /**
         * Falls back to the default pack when nothing is stored or no shared preferences are
         * available.
         */
        override fun getCurrentValue(): String =
            preferenceManager.sharedPreferences?.getString(KEY_ICONSPROVIDER, null) ?: IconProvider.DEFAULT_PACK

        override fun getOptions(): ArrayList<RadioOption> =
            iconProvider.iconPacks.mapTo(ArrayList()) { pack -> RadioOption(pack.id) { pack.name } }

        override fun isSelected(value: String): Boolean = true

        override fun selectValue(value: String) {
            // apply updates the in-memory value at once and writes to disk in the background; then
            // the base class's selection runs.
            preferenceManager.sharedPreferences?.edit()?.putString(KEY_ICONSPROVIDER, value)?.apply()
            super.selectValue(value)
        }
    }

    companion object {
        /**
         * These must match the keys in the preference XML files, since a lookup with a key that is
         * not there returns null.
         */
        const val KEY_ICONSPROVIDER = "key_iconsprovider"
        const val KEY_USEALERTS = "key_usealerts"
        const val KEY_APICATEGORY = "category_api"
        const val KEY_APIKEY = "API_KEY"
        const val KEY_APIREGISTER = "key_apiregister"
        const val KEY_ABOUTAPP = "key_aboutapp"
        const val KEY_NOTIFICATIONS = "key_notifications"
        const val KEY_ALERTS = "key_alerts"
        const val KEY_ICONS = "key_icons"
        const val KEY_FEATURES = "key_features"
        const val KEY_LANGUAGE = "key_applanguage"
        const val KEY_BATTERY = "key_battery"
        const val KEY_RATEAPP = "key_rateapp"
        const val KEY_VERSION = "key_version"
        const val KEY_DEVSETTINGS = "key_devsettings"

        /** Shows the key entry and register link only while a personal key is used. */
        @JvmStatic
        fun refreshKeyViews(fragment: SettingsFragment) {
            // Without a selected provider nothing is changed.
            val providerId = fragment.providerPref.value ?: return
            val provider = WeatherUtils.findProvider(providerId)
            // Example: a provider that needs a key, with the personal-key switch off, shows the
            // switch but hides the key entry and the register link; a provider that needs no key
            // hides all three.
            val usesKey = provider.requiresApiKey() && AppPreferences.getInstance().isUsingPersonalKey()
            fragment.personalKeyPref.isVisible = provider.requiresApiKey()
            fragment.keyEntry.isVisible = usesKey
            fragment.registerPref.isVisible = usesKey
            // For a stored key "abcd1234" the summary becomes "••••1234". A key of four or fewer
            // characters is shown whole after the dots, and a null or blank key clears the
            // summary.
            val key = AppPreferences.getInstance().getApiKey(providerId)
            // Only the end of a stored key is shown.
            fragment.keyEntry.summary = if (key.isNullOrBlank()) null else "••••" + key.takeLast(4)
        }

        /**
         * Shows the stored provider (the preference itself stores nothing, so a provider the
         * change listener refused is not kept) and names it in the summary.
         */
        @JvmStatic
        fun refreshProviderViews(fragment: SettingsFragment) {
            // Set again from storage before the summary is read, so the summary names the stored
            // provider.
            AppPreferences.getInstance().getWeatherProvider()?.let { fragment.providerPref.value = it }
            // entry is the label at the value's index in entries. It is null when the value is not
            // among the filtered entryValues, and then the summary is cleared.
            fragment.providerPref.summary = fragment.providerPref.entry
        }
    }
}
