package app.sync

import prefs.AppPreferences

/**
 * The stored-weather cleanup of a data sync: the weather of every location that is no longer
 * saved is deleted (LocationFetcher.processAll).
 */
object Companion {
    /** [context] is not needed (the app environment's settings are used). */
    suspend fun execute(@Suppress("UNUSED_PARAMETER") context: Any?): Any? {
        AppPreferences.getInstance().processAll()
        return Unit
    }
}
