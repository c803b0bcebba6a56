package app.analytics

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes the "logs" directory under the app's external files directory.
suspend fun ClearLogsCoroutine(context: Context) {
    val logDir = "${context.getExternalFilesDir(null)}/logs"
    // Deletion may pause between retries, so it runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        DeleteDirectoryCoroutine(logDir)
    }
}
