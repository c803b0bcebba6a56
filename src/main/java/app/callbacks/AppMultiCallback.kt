/*
 * One object serves every callback interface. The kind given at construction picks what
 * onPreferenceChange and provideSummary do, while apply and onActivityResult behave the same for
 * every kind. Preference changes write through AppPreferences.settings(). The daily-time branch
 * stores the new time before rescheduling, because setNewDailyNotificationTime reads the stored
 * value back instead of taking it as a parameter.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.forecast.HourlyForecastNowViewModel
import app.locale.Locales
import app.sqlite.DailyNotificationScheduler
import app.sqlite.WeatherNotificationHelper
import com.torraria.forecast.R
import com.torraria.forecast.services.UpdaterTimerService
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import platform.Platform
import prefs.AppPreferences

/**
 * The app's own kinds of [MultiCallback], built on their own: MultiCallback is an R8 merge of
 * these callbacks with Firebase component registrars and datatransport internals, so it stays out
 * of the build. The kind numbers and bodies are MultiCallback's.
 */
class AppMultiCallback(val kind: Int) : Preference.OnPreferenceChangeListener,
    Preference.SummaryProvider<Preference>, ActivityResultCallback<ActivityResult>,
    androidx.arch.core.util.Function<Any?, Any?> {

    /**
     * A null list gives an empty list; otherwise each forecast is wrapped one-to-one, so three
     * hours in give three items out.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? =
        // Kind 10: hourly chart data to the Now screen's items.
        (input as List<HourlyForecast>?)?.map { HourlyForecastNowViewModel(it) } ?: emptyList<HourlyForecastNowViewModel>()

    override fun onActivityResult(result: ActivityResult) {
        // Kind 19: the result is not used.
    }

    /**
     * Returns true for every kind, so the preference always keeps newValue. Kind 2 and the else
     * branch throw on a null newValue through !!.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            0, 1 -> AppPreferences.settings().setDevPreferences(preference.key, newValue?.toString())
            2 -> Locales.setLocale(newValue!!.toString())
            3, 4 -> WeatherNotificationHelper.enqueueImmediateWeatherNotification(preference.context.applicationContext)
            else -> {
                // Kind 5: the daily weather notification time.
                val settings = AppPreferences.settings()
                settings.preferences.edit().putString("key_dailynotificationtime", newValue!!.toString()).apply()
                setNewDailyNotificationTime(preference.context)
            }
        }
        return true
    }

    private fun setNewDailyNotificationTime(context: Context) {
        // With the foreground service, the stored time travels as an intent extra, with "08:00"
        // used only if nothing is stored. Otherwise DailyNotificationScheduler.schedule gets only
        // the context.
        if (Platform.useForegroundService()) {
            val time = AppPreferences.settings().preferences.getString("key_dailynotificationtime", "08:00")!!
            val intent = Intent(context, UpdaterTimerService::class.java)
                .setAction(UpdaterTimerService.ACTION_UPDATE_DAILY_WEATHER_NOTIFICATION_TIME)
                .putExtra(UpdaterTimerService.EXTRA_UPDATE_TIME, time)
            ContextCompat.startForegroundService(context, intent)
        } else {
            DailyNotificationScheduler.schedule(context)
        }
    }

    /**
     * Kinds 15 and 16 show the stored developer value, or the text "null" when there is none.
     * Every other kind must be a ListPreference: a blank value shows the default summary, and any
     * other value shows findLocale's locale named in its own language, not the list entry.
     */
    override fun provideSummary(preference: Preference): CharSequence = when (kind) {
        15 -> AppPreferences.settings().getDevPreferences("accuweather") ?: "null"
        16 -> AppPreferences.settings().getDevPreferences("tomorrowio") ?: "null"
        else -> {
            val list = preference as ListPreference
            if (list.value.isNullOrBlank()) list.context.getString(R.string.summary_default)
            else Locales.findLocale().let { it.getDisplayName(it) }
        }
    }
}
