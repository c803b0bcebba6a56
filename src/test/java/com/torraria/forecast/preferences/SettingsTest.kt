package com.torraria.forecast.preferences

import android.Manifest
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.LocaleList
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.work.impl.WorkManagerImpl
import app.locale.Locales
import app.session.LocationFetcher
import app.weather.ui.ClickDispatcher
import com.torraria.forecast.FreshApp
import com.torraria.forecast.preferences.radiopreference.RadioButtonPreference
import com.torraria.forecast.services.UpdaterTimerService
import com.torraria.shared_resources.receivers.LocaleChangeReceiver
import dialogs.KeyDialogFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import standin.StandInServer

/** P1–P3, P5–P12, N1, O4, O7: the settings screens, shown in an activity and changed as the list dialogs change them. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val host: ActivityController<AppCompatActivity> =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()

    private fun <F : Fragment> show(fragment: F): F {
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /** What a list dialog does with the entry picked. */
    private fun ListPreference.pick(value: String) {
        if (callChangeListener(value)) this.value = value
    }

    /** P1, P2: only providers that give weather are offered; picking one that needs no key stores it and names it on the screen. */
    @Test
    fun choosingKeylessProviderStoresIt() {
        val screen = show(SettingsFragment())
        assertFalse(screen.providerPref.entryValues.contains("Here"))
        screen.providerPref.pick("Metno")
        assertEquals("Metno", AppPreferences.getInstance().getWeatherProvider())
        assertFalse(screen.personalKeyPref.isVisible)
    }

    /** P6: a unit change is stored and, when the screen is left, marks the weather for a reload. */
    @Test
    fun unitChangeMarksWeatherForReload() {
        AppPreferences.getInstance().setWeatherLoaded(true)
        val screen = show(SettingsFragment.UnitsFragment())
        screen.findPreference<ListPreference>(LocationFetcher.KEY_SPEEDUNIT)!!.pick("MSEC")
        host.pause()
        assertEquals("MSEC", AppPreferences.getInstance().getSpeedUnit())
        assertFalse(AppPreferences.getInstance().isWeatherLoaded())
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
    }

    /** P2: a provider whose key was accepted can be chosen again after another provider got its key here. */
    @Test
    fun keyedProviderCanBeChosenAgain() {
        StandInServer.start(mapOf("weatherapi" to "wa-key", "weatherbitio" to "wb-key"))
        val settings = AppPreferences.getInstance()
        // As the setup wizard leaves an accepted key.
        settings.saveProviderKey("weatherapi", "wa-key"); settings.setActiveProvider("weatherapi"); settings.setProviderEnabled("weatherapi", true)
        val screen = show(SettingsFragment())
        screen.providerPref.pick("weatherbitio")
        ShadowLooper.idleMainLooper()
        val dialog = (screen.childFragmentManager.fragments.single() as KeyDialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("wb-key")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { settings.getWeatherProvider() == "weatherbitio" }
        screen.providerPref.pick("weatherapi")
        ShadowLooper.idleMainLooper()
        assertEquals("weatherapi", settings.getWeatherProvider())
        assertEquals("weatherapi", screen.providerPref.value)
    }

    /** N1, P1: a refresh interval chosen in Settings reschedules the weather refresh with it. */
    @Test
    fun refreshIntervalReschedulesWeatherRefresh() {
        val context = host.get().applicationContext
        FreshApp.awaitStartUp(context)
        show(SettingsFragment()).findPreference<ListPreference>(LocationFetcher.KEY_REFRESHINTERVAL)!!.pick("180")
        ShadowLooper.idleMainLooper()
        val work = WorkManagerImpl.getInstance(context)
        val id = work.getWorkInfosForUniqueWork("WeatherUpdaterWorker").get().single().id
        assertEquals(TimeUnit.MINUTES.toMillis(180), work.workDatabase.workSpecDao().getWorkSpec(id.toString())!!.intervalDuration)
    }

    /** P9: the settings screen is the location-permission screen that ClickDispatcher kind 11 asks through. */
    @Test
    fun settingsScreenAsksForLocationPermission() {
        val screen = show(SettingsFragment())
        ClickDispatcher(screen, 11).onClick(screen.requireView())
        assertTrue(shadowOf(host.get()).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /** P3: About shows the app's version; "Rate app" opens the app's store listing. */
    @Test
    fun aboutShowsVersionAndRateAppOpensStoreListing() {
        val screen = show(SettingsFragment.AboutAppFragment())
        assertEquals("1.0", screen.findPreference<Preference>(SettingsFragment.KEY_VERSION)!!.summary)
        screen.findPreference<Preference>(SettingsFragment.KEY_RATEAPP)!!.performClick()
        assertEquals("market://details?id=com.torraria.forecast", shadowOf(host.get()).nextStartedActivity.dataString)
    }

    /** P10: a developer key typed in is stored for its provider and shown as the summary. */
    @Test
    fun devKeyIsStoredAndShown() {
        val key = show(DevSettingsFragment()).findPreference<EditTextPreference>("accuweather")!!
        if (key.callChangeListener("dev-123")) key.text = "dev-123"
        assertEquals("dev-123", AppPreferences.settings().getDevPreferences("accuweather"))
        assertEquals("dev-123", key.summary)
    }

    /** P11: a per-app language set by the system is saved as the app language. */
    @Test
    fun systemAppLanguageIsSaved() {
        val context = host.get().applicationContext
        // Delivered as the system does; sendBroadcast itself needs guava's failureaccess, absent here.
        LocaleChangeReceiver().onReceive(context, Intent(Intent.ACTION_LOCALE_CHANGED)
            .putExtra(Intent.EXTRA_PACKAGE_NAME, context.packageName)
            .putExtra(Intent.EXTRA_LOCALE_LIST, LocaleList.forLanguageTags("de-DE")))
        assertEquals("de-DE", AppPreferences.environment().preferences.getString("key_language", null))
        assertEquals("de-DE", Locales.current().toLanguageTag())
    }

    /** P8, P12: a daily-notification time picked in the time dialog is stored and sent to the updater service. */
    @Test
    fun dailyNotificationTimeGoesToUpdaterService() {
        AppPreferences.getInstance().preferences.edit().putBoolean("key_dailynotification", true)
            .putBoolean(LocationFetcher.KEY_FOREGROUNDSERVICE, true).commit()
        show(SettingsFragment.WeatherNotificationFragment())
            .findPreference<Preference>("key_dailynotificationtime")!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(7, 5)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("07:05", AppPreferences.getInstance().preferences.getString("key_dailynotificationtime", null))
        val service = shadowOf(host.get().application).nextStartedService
        assertEquals(UpdaterTimerService.ACTION_UPDATE_DAILY_WEATHER_NOTIFICATION_TIME, service.action)
        assertEquals("07:05", service.getStringExtra(UpdaterTimerService.EXTRA_UPDATE_TIME))
    }

    /** P5: the icon screen lists the app's icon pack, checked. */
    @Test
    fun iconScreenShowsPackChecked() {
        val screen = show(SettingsFragment.IconsFragment()).preferenceScreen
        val pack = screen.getPreference(0) as RadioButtonPreference
        assertEquals(1, screen.preferenceCount)
        assertEquals("Weather Icons", pack.title)
        assertTrue(pack.isChecked)
    }

    /** P7: alerts turned on without the notification permission ask for it and stay off; with it they go on. */
    @Test
    fun alertsAskForNotificationPermission() {
        val alerts = show(SettingsFragment.WeatherAlertsFragment())
            .findPreference<SwitchPreferenceCompat>(SettingsFragment.KEY_USEALERTS)!!
        alerts.performClick()
        assertFalse(alerts.isChecked)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(host.get()).lastRequestedPermission.requestedPermissions.single())
        shadowOf(host.get().application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        alerts.performClick()
        assertTrue(AppPreferences.getInstance().preferences.getBoolean(SettingsFragment.KEY_USEALERTS, false))
    }

    /** O7: the AMOLED theme turns night mode on. */
    @Test
    fun amoledThemeIsApplied() {
        try {
            show(SettingsFragment()).findPreference<ListPreference>(LocationFetcher.KEY_THEME)!!.pick("2")
            assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode())
        } finally {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /** O4: with debug logging switched on, the app's log lines are kept in the day's log file. */
    @Test
    fun debugLoggingKeepsTheLogInAFile() {
        show(DevSettingsFragment()).findPreference<SwitchPreferenceCompat>("key_debuglogging")!!.performClick()
        try {
            app.util.ColorMathUtils.logWithPriority(android.util.Log.WARN, "weather %s", "late")
            val file = java.io.File(host.get().getExternalFilesDir(null), "logs/Logger-${java.time.LocalDate.now()}.log")
            val end = System.currentTimeMillis() + 10_000
            while (!(file.exists() && file.readText().contains("WARN | weather late")) && System.currentTimeMillis() < end) Thread.sleep(50)
            assertTrue(file.exists() && file.readText().contains("WARN | weather late"))
        } finally {
            app.util.ColorMathUtils.setTimberEnabled(host.get(), false)
        }
    }
}
