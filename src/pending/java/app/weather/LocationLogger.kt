package app.weather

import android.util.Log
import app.location.LocationImpl
import app.logging.Logger
import app.shared.AppPreferences
import com.squareup.moshi.JsonWriter.of as r_2
import com.squareup.moshi.JsonWriter as s_2
import okio.Buffer as g_2

/**
 * Logs the location and crash report at WARN, then a warning with an exception. If writing either
 * one fails, the failure is logged as an error and null is logged in its place.
 */
internal suspend fun logLocation(viewModel: LocationImpl?) {
    Logger.writeLine(
        Log.WARN,
        message = "Location: %s",
        if (viewModel != null) {
            val ss = g_2()
            val writer: s_2 = r_2(ss)
            writer.serializeNulls = true
            try {
                viewModel.toJson(writer)
                ss.readUtf8()
            } catch (e: Exception) {
                Logger.writeLine(Log.ERROR, e)
                null
            }
        } else null
    )
    Logger.writeLine(
        Log.WARN,
        message = "Home: %s",
        AppPreferences.fetcher().fetchCrashReport()?.let {
            val ss = g_2()
            val writer: s_2 = r_2(ss)
            writer.serializeNulls = true
            try {
                it.handleSession(writer)
                ss.readUtf8()
            } catch (e: Exception) {
                Logger.writeLine(Log.ERROR, e)
                null
            }
        }
    )

    Logger.writeLine(
        Log.WARN,
        IllegalStateException("Invalid location data"),
    )
}
