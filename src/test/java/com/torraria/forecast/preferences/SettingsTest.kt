package com.torraria.forecast.preferences

import android.Manifest
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.locale.Locales
import app.session.LocationFetcher
import com.torraria.forecast.preferences.radiopreference.RadioButtonPreference
import com.torraria.forecast.services.UpdaterTimerService
import com.torraria.shared_resources.receivers.LocaleChangeReceiver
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

/** P1–P3, P5–P8, P10–P12, O4, O7: the settings screens, shown in an activity and changed as the list dialogs change them. */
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

    /** P3: "Rate app" opens the app's store listing. */
    @Test
    fun rateAppOpensStoreListing() {
        val screen = show(SettingsFragment.AboutAppFragment())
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
