package app.settings.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import app.overlay.OverlayParams
import layout.ContainerConfig
import permissionlaunch.LocationPermissionLauncher

/**
 * Base of the app's preference screens: the notification and location permission requests, the
 * theme hook and the overlay parameters (how the list keeps clear of the navigation bar).
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {
    lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    lateinit var locationPermissionLauncher: LocationPermissionLauncher

    var overlayParams: OverlayParams? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here: registering once the fragment is STARTED throws.
        notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> onNotificationPermissionResult(granted) }
        locationPermissionLauncher = LocationPermissionLauncher(this) { granted ->
            onLocationPermissionResult(granted)
        }
    }

    open fun onNotificationPermissionResult(granted: Boolean) {}

    open fun onLocationPermissionResult(granted: Boolean) {}

    /** Applies the saved theme to the screen; subclasses with their own views override it. */
    open fun applyCurrentTheme() {}

    /** The settings screens' name for [onCreateOverlayParams]. */
    open fun createBehaviorConfig(activity: FragmentActivity): ContainerConfig? = null

    open fun onCreateOverlayParams(activity: FragmentActivity): OverlayParams? =
        createBehaviorConfig(activity)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyCurrentTheme()
        val params = onCreateOverlayParams(requireActivity())
        overlayParams = params
        val follower = params?.followerView
        if (params != null && params.showNavigationBar && follower != null) {
            // The list scrolls under the navigation bar but its last row stays reachable.
            follower.post {
                listView?.let {
                    it.clipToPadding = false
                    it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, follower.height)
                }
            }
        }
    }
}
