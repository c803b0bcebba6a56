/*
 * Base class for settings screens that puts the preference list inside a coordinator layout with
 * an app bar and toolbar, then colors them by theme. onCreateView inflates the layout, finds the
 * app bar and toolbar by id, builds the binding and adds the preference list under the app bar.
 * onViewCreated then tints the icons, sets the title and ties lift-on-scroll to the list. binding
 * is lateinit, so applyTheme and createBehaviorConfig must not run before onCreateView.
 */
package app.settings.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import app.analytics.ThemeMode
import app.text2.Checks
import app.weather.ui.ClickDispatcher
import com.torraria.forecast.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.shape.MaterialShapeDrawable
import databinding.SettingsBinding
import layout.ContainerConfig
import prefs.AppPreferences
import com.google.android.material.transition.MaterialFadeThrough as FadeThroughTransition
import util.AddressMapper

abstract class BaseSettingsFragment : BasePreferenceFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding

    @StringRes
    abstract fun getTitleRes(): Int

    open fun onThemeChanged(mode: ThemeMode) {
        applyTheme(mode)
    }

    override fun applyCurrentTheme() {
        val mode = AppPreferences.getInstance().getThemeMode()
        applyTheme(mode)
    }

    fun applyTheme(mode: ThemeMode) {
        // Does nothing when the fragment has no activity, because the color attributes are
        // resolved against that context.
        val context = activity ?: return

        val defaultBg = Checks.resolveColorAttr(context, android.R.attr.colorBackground)
        val toolbarColor = Checks.resolveColorAttr(context, R.attr.colorSurface)

        // AMOLED_DARK forces pure black for both background and toolbar. Every other mode uses the
        // theme's colorBackground and colorSurface.
        val (finalBg, finalToolbar) = when (mode) {
            ThemeMode.AMOLED_DARK -> Color.BLACK to Color.BLACK
            else -> defaultBg to toolbarColor
        }

        binding.coordinatorLayout.setBackgroundColor(finalBg)

        // Handle AppBar Tinting
        val appBarBackground = binding.appBar.background
        // A MaterialShapeDrawable keeps its drawable and only changes its fill color. Any other
        // background is replaced by a plain color.
        if (appBarBackground is MaterialShapeDrawable) {
            appBarBackground.setFillColor(ColorStateList.valueOf(finalToolbar))
        } else {
            binding.appBar.setBackgroundColor(finalToolbar)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exitTransition = FadeThroughTransition()
        enterTransition = FadeThroughTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_settings, container, false)

        // Manual Binding
        val appBarId = R.id.app_bar
        // A missing app bar or toolbar fails at once, and the message names the missing resource.
        val appBar = AddressMapper.findDescendantById(root, appBarId) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(appBarId)}")

        // The inflated root must be a CoordinatorLayout. The same view serves as both the
        // binding's root and its coordinatorLayout.
        val coordinatorLayout = root as CoordinatorLayout

        val toolbarId = R.id.toolbar
        val toolbar = AddressMapper.findDescendantById(root, toolbarId) as MaterialToolbar?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(toolbarId)}")

        binding = SettingsBinding(coordinatorLayout, appBar, coordinatorLayout, toolbar)

        // The superclass's preference view is added only after the binding exists.
        // ScrollingViewBehavior places it below the app bar and makes it scroll with it.
        val preferencesView = super.onCreateView(inflater, container, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 12))

        val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.behavior = AppBarLayout.ScrollingViewBehavior()
        binding.root.addView(preferencesView, params)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tints every icon under the preference screen with the theme's colorPrimary.
        tintPreferenceIcons(
            preferenceScreen,
            Checks.resolveColorAttr(requireContext(), R.attr.colorPrimary)
        )

        binding.toolbar.setTitle(getTitleRes())
        // Ties the app bar's lifted state to the scroll position of the preference list.
        binding.appBar.setLiftOnScrollTargetViewId(listView.id)
    }

    override fun createBehaviorConfig(activity: FragmentActivity): ContainerConfig {
        return ContainerConfig(binding.root).apply {
            enabled = true
            mode = 1
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun tintPreferenceIcons(preference: Preference?, @ColorInt tint: Int) {
            if (preference is PreferenceGroup) {
                for (i in DEFAULT_INDEX until preference.preferenceCount) {
                    tintPreferenceIcons(preference.getPreference(i), tint)
                }
            } else {
                preference!!.icon?.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
