package app.analytics

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The debug log switched on in the developer settings (ColorMathUtils.setTimberEnabled): writes
 * every log line to a file per day, "Logger-yyyy-MM-dd.log" in the "logs" folder of the app's
 * external files directory (the folder ClearLogsCoroutine deletes). Files older than seven days are
 * removed when the tree is planted.
 */
class AnalyticsTree(context: Context) : Timber.Tree() {
    companion object {
        @JvmField
        val TAG: String = AnalyticsTree::class.java.simpleName

        /** One %s for the yyyy-MM-dd date; the "Logger" start is what LogFileFilter matches. */
        const val FILE_NAME_FORMAT = "Logger-%s.log"
    }

    private val directory = File(context.getExternalFilesDir(null), "logs")
    private val writer = Executors.newSingleThreadExecutor()
    private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT)
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT)

    init {
        @Suppress("UNCHECKED_CAST")
        val cleanup = CleanupOldLogs(LocalDateTime.now(), FILE_NAME_FORMAT, directory, null)
                as suspend CoroutineScope.() -> Unit
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch(block = cleanup)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val time = LocalDateTime.now()
        val line = StringBuilder()
            .append(time.format(timeFormat)).append(" | ").append(priorityName(priority)).append(" | ")
            .apply { if (tag != null) append(tag).append(": ") }
            .append(message)
        if (t != null) {
            val trace = StringWriter()
            t.printStackTrace(PrintWriter(trace))
            line.append('\n').append(trace)
        }
        line.append('\n')
        val fileName = String.format(Locale.ROOT, FILE_NAME_FORMAT, time.format(dateFormat))
        // Lines are appended in order on one background thread, so logging never blocks the caller.
        writer.execute {
            try {
                if (!directory.exists()) directory.mkdirs()
                FileWriter(File(directory, fileName), true).use { it.write(line.toString()) }
            } catch (e: Exception) {
                Log.e(TAG, "Error while logging into file : $e")
            }
        }
    }

    private fun priorityName(priority: Int): String = when (priority) {
        Log.VERBOSE -> "VERBOSE"
        Log.DEBUG -> "DEBUG"
        Log.INFO -> "INFO"
        Log.WARN -> "WARN"
        Log.ERROR -> "ERROR"
        Log.ASSERT -> "ASSERT"
        else -> "DEBUG"
    }
}
