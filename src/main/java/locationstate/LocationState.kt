package locationstate

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** What asking for the location permission came to. */
sealed class LocationState

/** The user granted the location permission just now. */
object LocationGranted : LocationState()

/** The location permission was already granted, so nothing was asked. */
object LocationAvailable : LocationState()

/** The location permission was refused. */
object LocationUnavailable : LocationState()

/**
 * Asks for the fine and coarse location permissions; either one granted is enough. Where one is
 * already held the answer is [LocationAvailable] at once, without a prompt.
 */
class LocationPermissionContract : ActivityResultContract<Unit?, LocationState>() {
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Unit?): Intent =
        permissions.createIntent(context, PERMISSIONS)

    override fun getSynchronousResult(context: Context, input: Unit?): SynchronousResult<LocationState>? =
        if (PERMISSIONS.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            SynchronousResult(LocationAvailable)
        } else {
            null
        }

    override fun parseResult(resultCode: Int, intent: Intent?): LocationState =
        if (permissions.parseResult(resultCode, intent).values.any { it }) LocationGranted else LocationUnavailable

    companion object {
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
