/*
 * Builds the main activity's startup arguments from its launch intent, then either starts an
 * immediate in-app update or continues startup. Extras are copied into a fresh bundle, and a
 * shortcut payload is renamed to data. When data is present without a home flag, the JSON is read
 * into a Location2 and compared with the stored home location to set that flag. Widgets are
 * refreshed before the update check, and if no update is flagged, startup continues at once.
 */
package app.forecast.listeners

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.torraria.forecast.main.MainActivity
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.Buffer as DataBuffer
import com.squareup.moshi.JsonReader as BufferReader
import location.Location2
import app.analytics.CrashReportHandler
import app.util.ColorMathUtils
import app.session.AppPrefs
import prefs.AppPreferences
import app.update.InAppUpdateManager
import app.update.UpdateAvailabilityCoroutine
import app.util.WidgetUpdater
import kotlin.text.isBlank

class MainActivityIntentHandler(private val activity: MainActivity) {
    suspend fun run() {
        val bundle = Bundle()
        if (activity.getIntent()?.getExtras() != null) {
            bundle.putAll(activity.getIntent().getExtras())
        }

        // Shortcut launches carry the location under shortcut-data; renaming the key to data lets
        // the parsing below handle both kinds of launch.
        if (bundle.containsKey("shortcut-data")) {
            val str = bundle.getString("shortcut-data")
            bundle.remove("shortcut-data")
            bundle.putString("data", str)
        }

        // A home flag already in the intent is kept, and the parse is skipped.
        if (bundle.containsKey("data") && bundle.containsKey("home") == false) {
            val str2 = bundle.getString("data")
            val isNullOrBlank = if (str2 == null) {
                true
            } else {
                str2.isBlank()
            }

            val location: Location2? = if (isNullOrBlank) {
                null
            } else {
                var parsed: CrashReportHandler? = null
                try {
                    val buffer = DataBuffer()
                    buffer.writeUtf8(str2!!)
                    val reader = BufferReader.of(buffer)
                    // if reading fails, the instance created so far is kept
                    reader.use {
                        parsed = Location2::class.java.newInstance() as CrashReportHandler
                        parsed!!.handleReport(it)
                    }
                } catch (e: Exception) {
                    ColorMathUtils.logThrowable(Log.ERROR, e)
                }
                parsed as Location2?
            }

            val locationFetcher = AppPreferences.getInstance()
            val homeLocation = locationFetcher.homeLocation()
            // A blank or unreadable payload leaves location null, so home becomes true only when
            // homeLocation() is also null.
            bundle.putBoolean("home", Objects.equals(location, homeLocation))
        }


        WidgetUpdater.updateWidgets(this.activity, false)
        if (!AppPrefs.isUpdateAvailable()) {
            MainActivity.continueStartup(this.activity, bundle)
            return
        }

        val mainActivity = this.activity
        val context = mainActivity.applicationContext
        val inAppUpdateManager = InAppUpdateManager(context)
        mainActivity.updateManager = inAppUpdateManager
        val updateCheck = UpdateAvailabilityCoroutine(inAppUpdateManager)
        // The update check runs on the IO dispatcher. True starts an immediate update instead of
        // continuing startup, and false launches the rest of startup on the main dispatcher
        // without waiting for it.
        val bl = withContext(Dispatchers.IO) { updateCheck.run() } as Boolean
        if (bl == true) {
            mainActivity.updateManager!!.startImmediateUpdate(activity, 168)
        } else {
            val initTask = MainActivityInitLambda(activity, bundle)
            this.activity.lifecycleScope.launch(Dispatchers.Main.immediate) { initTask.run() }
        }
    }
}
