/*
 * One object serves three callback interfaces, and its kind and target decide what each callback
 * does. apply turns observed hourly forecasts into chart entries for a ForecastViewModel.
 * onActivityResult either copies the log file into a document the user picked or hands a location
 * result to a setup fragment. onPreferenceChange reacts to logging, units and alert switches.
 * target is cast to the type each branch expects, so a mismatched kind and target fails with
 * ClassCastException.
 */
package app.dispatch

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.forecast.ForecastViewModel
import app.util.ColorMathUtils
import com.torraria.forecast.preferences.DevSettingsFragment
import com.torraria.forecast.preferences.SettingsFragment
import com.torraria.forecast.setup.SetupLocationFragment
import com.torraria.forecast.setup.SetupSettingsFragment
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import kotlinx.coroutines.launch
import locationstate.LocationAvailable
import locationstate.LocationGranted
import locationstate.LocationState
import locationstate.LocationUnavailable
import prefs.AppPreferences
import timber.log.Timber
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * The app's own kinds of [CallbackDispatcher], built on their own: CallbackDispatcher is an R8
 * merge of these callbacks with Firestore and datatransport internals that no registry serves, so
 * it stays out of the build. The kind numbers, targets and bodies are CallbackDispatcher's.
 */
class AppCallbackDispatcher(val target: Any?, val kind: Int) : Preference.OnPreferenceChangeListener,
    ActivityResultCallback<Any?>, androidx.arch.core.util.Function<Any?, Any?> {

    /**
     * apply does not look at kind; every call takes the kind 6 path.
     */
    override fun apply(input: Any?): Any? {
        // Kind 6: ForecastViewModel's hourly chart entries, from half the past hours on, at most 60.
        val model = target as ForecastViewModel
        // ObserverAdapter passes the hourly forecasts (fetchHourly).
        @Suppress("UNCHECKED_CAST")
        val hours = input as List<HourlyForecast>?
        val pastHours = AppPreferences.settings().pastHours()
        // Uses the location's offset, or UTC when there is no location, so the hour is cut at that
        // offset.
        val offset = model.location?.zoneOffset() ?: ZoneOffset.UTC
        // With pastHours 6 at 14:40 the window starts at 11:00: minus 3 hours gives 11:40, then
        // truncation gives 11:00. With pastHours 5, 2.5 hours is cut to 2 by toLong.
        val from = ZonedDateTime.now(offset).minusHours((pastHours * 0.5).toLong())
            .truncatedTo(ChronoUnit.HOURS)
        // A null input gives null, and a filter that leaves nothing also gives null rather than an
        // empty list. At most 60 entries are taken after filtering.
        return hours
            ?.filter { !it.startTime().isBefore(from) }
            ?.ifEmpty { null }
            ?.take(60)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            9 -> {
                val fragment = target as DevSettingsFragment
                // A null uri, as when no document was picked, or a missing log file ends the
                // callback without a message.
                val uri = result as Uri? ?: return
                val file = fragment.logFile ?: return
                // runCatching catches any failure while opening the document, copying the file or
                // showing the toast. This includes the NullPointerException from !! when no
                // descriptor is returned and a detached fragment in requireContext.
                val outcome = runCatching {
                    fragment.requireContext().contentResolver.openFileDescriptor(uri, "w")!!.use { descriptor ->
                        val output = FileOutputStream(descriptor.fileDescriptor)
                        FileInputStream(file).use { input -> input.copyTo(output) }
                    }
                    Toast.makeText(fragment.requireContext(), "File saved", Toast.LENGTH_SHORT).show()
                }
                // Timber.tag applies only to the next log call, so it must stay directly before
                // Timber.e.
                outcome.exceptionOrNull()?.let { error ->
                    Timber.tag(DevSettingsFragment::class.java.name)
                    Timber.e(error, "Error saving log")
                    // fragment.context is null once the fragment is detached, and then the error
                    // toast is skipped.
                    fragment.context?.let { Toast.makeText(it, "Error saving log!", Toast.LENGTH_SHORT).show() }
                }
            }
            else -> {
                val fragment = target as SetupLocationFragment
                // onLocationState is launched in the fragment's lifecycle scope, so it is
                // cancelled with that lifecycle. LocationUnavailable is ignored.
                when (val state = result as LocationState) {
                    is LocationGranted, is LocationAvailable ->
                        fragment.lifecycleScope.launch { fragment.onLocationState(state) }
                    is LocationUnavailable -> {}
                }
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            // newValue must be a Boolean for this preference.
            0 -> ColorMathUtils.setTimberEnabled(target as Context, newValue as Boolean)
            1 -> (target as SettingsFragment.UnitsFragment).unitsChanged = true
            else -> {
                // Kind 2: on API 33 and later, turning alerts on needs the notification permission.
                val fragment = target as SetupSettingsFragment
                // Trace on API 34 with the permission not granted: switching on launches the
                // request and returns false, so the preference stays off. Switching off, an older
                // API or an already granted permission falls through to true.
                if (newValue as Boolean && Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(preference.context, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null)
                    return false
                }
            }
        }
        // true lets the preference store newValue.
        return true
    }
}
