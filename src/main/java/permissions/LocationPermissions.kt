package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Which location permissions the app holds. */
object LocationPermissions {
    /** Fine or coarse location is granted. */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        granted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Location may be read from the background (widgets, workers): before Android 10 the
     * foreground permission covers it; from Android 10 ACCESS_BACKGROUND_LOCATION must be granted.
     */
    @JvmStatic
    fun isBackgroundPermissionGranted(context: Context): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            hasLocationPermission(context)
        } else {
            granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
