/*
 * Logs at warning level the given location and the stored home data, each written as JSON text,
 * then logs an exception stating that the location data is invalid.
 */
package app.weather

import android.util.Log
import location.Location2 as LocationImpl
import app.util.ColorMathUtils as Logger
import prefs.AppPreferences
import com.squareup.moshi.JsonWriter
import okio.Buffer

internal suspend fun logLocation(viewModel: LocationImpl?) {
    Logger.logWithPriority(
        Log.WARN,
        message = "Location: %s",
        if (viewModel != null) {
            // The writer fills this buffer, and readUtf8 drains it into the string passed as the
            // format argument.
            val ss = Buffer()
            val writer: JsonWriter = JsonWriter.of(ss)
            // Null properties are written as JSON nulls instead of being left out.
            writer.serializeNulls = true
            try {
                viewModel.writeJson(writer)
                ss.readUtf8()
            } catch (e: Exception) {
                // A serialization failure is logged at error level, and the message argument
                // becomes null so logging still goes on.
                Logger.logThrowable(Log.ERROR, e)
                null
            }
        } else null
    )
    Logger.logWithPriority(
        Log.WARN,
        message = "Home: %s",
        AppPreferences.fetcher().fetchCrashReport()?.let {
            val ss = Buffer()
            val writer: JsonWriter = JsonWriter.of(ss)
            writer.serializeNulls = true
            try {
                it.handleSession(writer)
                ss.readUtf8()
            } catch (e: Exception) {
                Logger.logThrowable(Log.ERROR, e)
                null
            }
        }
    )

    // Logged on every call, whatever the two lookups above produced.
    Logger.logThrowable(
        Log.WARN,
        IllegalStateException("Invalid location data"),
    )
}
