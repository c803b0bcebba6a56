package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.overlay.OverlayParams
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.torraria.forecast.R

/**
 * A screen with its own app bar: onCreateView returns a CoordinatorLayout holding an AppBarLayout
 * (R.id.app_bar) with a MaterialToolbar (R.id.toolbar) titled [titleRes]. What a subclass adds to
 * that root afterwards is laid out below the app bar and scrolls under it.
 */
abstract class BaseToolbarFragment : Fragment() {

    lateinit var appBarLayout: AppBarLayout

    private var toolbar: MaterialToolbar? = null

    @StringRes
    abstract fun titleRes(): Int

    /** The screen's overlay and shared-element settings; none unless the screen supplies them. */
    open fun sharedElementConfig(mainWeatherTransition: FragmentActivity): OverlayParams? = null

    /** The toolbar, between onCreateView and onDestroyView. */
    fun requireToolbar(): MaterialToolbar =
        toolbar ?: throw IllegalStateException("Fragment $this has no toolbar outside its view's lifetime.")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val root = CoordinatorLayout(context)
        appBarLayout = AppBarLayout(context).apply { id = R.id.app_bar }
        val bar = MaterialToolbar(context).apply {
            id = R.id.toolbar
            setTitle(titleRes())
        }
        toolbar = bar
        appBarLayout.addView(bar, AppBarLayout.LayoutParams(MATCH, WRAP))
        root.addView(appBarLayout, CoordinatorLayout.LayoutParams(MATCH, WRAP))
        root.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child !== appBarLayout) {
                    (child.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior =
                        AppBarLayout.ScrollingViewBehavior()
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
    }

    companion object {
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
