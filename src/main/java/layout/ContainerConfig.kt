package layout

import android.view.View
import app.overlay.OverlayParams

/** The overlay parameters of the settings screens; [enabled] keeps clear of the navigation bar. */
class ContainerConfig(root: View) : OverlayParams(root) {
    var enabled: Boolean
        get() = showNavigationBar
        set(value) {
            showNavigationBar = value
        }
}
