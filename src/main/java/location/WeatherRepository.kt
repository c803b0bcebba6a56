package location

import android.content.Context
import android.os.UserManager
import prefs.AppPreferences

/**
 * What a widget update needs besides the widget id: the app context ([state]) and the stored
 * settings ([prefs]), which cannot be read while the device is locked after a restart.
 */
class WeatherRepository(val state: Context) {
    val prefs = Prefs(state)

    class Prefs(private val context: Context) {
        /** True before the user first unlocks the device (credential-protected storage unavailable). */
        val isLocked: Boolean
            get() = context.getSystemService(UserManager::class.java)?.isUserUnlocked == false

        /** The home (or last GPS) location the widgets fall back to. */
        suspend fun fetchLocation(): Location2? = AppPreferences.locationRepository().getHomeLocation()
    }
}
