package app.overlay

import android.view.View

/**
 * How a settings fragment's content sits under the activity's overlays: [root] is the fragment's
 * content, [followerView] (e.g. the bottom navigation bar) is kept clear of it when
 * [showNavigationBar] is set.
 */
open class OverlayParams(@JvmField val root: View) {
    @JvmField var showNavigationBar: Boolean = false
    @JvmField var mode: Int = 0
    @JvmField var followerView: View? = null
}
