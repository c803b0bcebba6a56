package databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/** Views of R.layout.fragment_settings; the root is also the coordinator layout. */
class SettingsBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val appBar: AppBarLayout,
    @JvmField val coordinatorLayout: CoordinatorLayout,
    @JvmField val toolbar: MaterialToolbar,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
