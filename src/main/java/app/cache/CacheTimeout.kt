package app.cache

import android.content.Context
import permissions.LocationPermissions

/**
 * Whether the device location can be read while the app is in the background, as the widgets
 * showing "GPS" need (before Android 10 the foreground location permission covers it).
 */
object CacheTimeout {
    @JvmStatic
    fun isValid(context: Context): Boolean = LocationPermissions.isBackgroundPermissionGranted(context)
}
