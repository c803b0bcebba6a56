package permissionlaunch

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * The location permission requests of a settings fragment. Create it in onCreate (the requests
 * are registered with the fragment); [onResult] is told whether a permission was granted.
 */
class LocationPermissionLauncher @JvmOverloads constructor(
    fragment: Fragment,
    private val onResult: (Boolean) -> Unit = {},
) {
    private val foreground = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results -> onResult(results.values.any { it }) }

    private val background = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onResult(granted) }

    /** Asks for fine and coarse location. */
    fun launch() {
        foreground.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    /** Asks for background location (a request of its own from Android 10 on). */
    fun requestBackgroundLocation() {
        background.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
}
