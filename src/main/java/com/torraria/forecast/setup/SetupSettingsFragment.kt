/*
 * Builds the setup-flow preference screen from R.xml.pref_setup and attaches change listeners to
 * its notification and alert switches. onCreate sets the enter and return transitions, creates the
 * settings controller and registers an activity-result launcher. onCreateView nests the preference
 * list inside the inflated WelcomeBindingBase layout and styles its dividers.
 * onCreateOverlayParams reads that binding, so it relies on onCreateView having run first, or the
 * lateinit access throws.
 */
package com.torraria.forecast.setup

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import app.callbacks.AppMultiCallback as MultiCallback
import app.dispatch.AppCallbackDispatcher as CallbackDispatcher
import app.overlay.OverlayParams
import app.premium.PremiumGate
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ResultContract
import app.settings.SetupSettingsController
import app.setup.tasks.NotificationPreferenceListener
import app.text2.Checks
import app.settings.ui.BasePreferenceFragment as BaseSettingsFragment
import com.google.android.material.transition.MaterialSharedAxis as RenderWidgetContinuation4x1
import app.ui.binding.WelcomeBindingBase
import com.torraria.forecast.R

class SetupSettingsFragment : BaseSettingsFragment() {

    /**
     * Assigned only in onCreateView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : WelcomeBindingBase

    lateinit var settingsController : SetupSettingsController

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_setup, rootKey)

        // Each lookup uses !!, so a key missing from pref_setup fails with a NullPointerException
        // while the screen is being built.
        val usecelsius : SwitchPreferenceCompat = findPreference(
            "key_usecelsius"
        )!!

        val refreshinterval : ListPreference = findPreference(
            "key_refreshinterval"
        )!!

        val iconset : ListPreference = findPreference(
            "key_notificationicon"
        )!!

        val useongoingnotification : SwitchPreferenceCompat = findPreference(
            "key_ongoingnotification"
        )!!

        val usealerts : SwitchPreferenceCompat = findPreference(
            "key_usealerts"
        )!!

        // Offer the premium refresh intervals
        PremiumGate.getInstance()
        // Entries and values are replaced as a pair because ListPreference matches them by index,
        // so both premium arrays must have the same length and order.
        refreshinterval.setEntries(refreshinterval.context.resources.getTextArray(R.array.premium_refreshinterval_entries))
        refreshinterval.setEntryValues(refreshinterval.context.resources.getTextArray(R.array.premium_refreshinterval_values))

        // The listener gets both this fragment and the iconset preference.
        useongoingnotification.onPreferenceChangeListener =
            NotificationPreferenceListener(
                this,
                iconset
            )

        usealerts.onPreferenceChangeListener = CallbackDispatcher(this, 2)

        // Init the icon setting relative to the loaded ongoing notification state
        iconset.setEnabled(useongoingnotification.isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both transitions use the X axis; forward is true on enter and false on return, so the
        // two animations run in opposite directions.
        enterTransition = RenderWidgetContinuation4x1(RenderWidgetContinuation4x1.X, true)
        returnTransition = RenderWidgetContinuation4x1(RenderWidgetContinuation4x1.X, false)

        // Create the settings controller
        settingsController =
            SetupSettingsController(
                this
            )

        // Registration happens in onCreate because registerForActivityResult must be called before
        // the fragment reaches the STARTED state.
        activityResultLauncher = registerForActivityResult(
            ResultContract(
            ),
            MultiCallback(19)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WelcomeBindingBase.inflate(
            inflater,
            container,
            false
        )
        val v = binding.root
        val root = v as ViewGroup

        // The superclass creates the preference list view, which is placed inside
        // binding.frameLayout; root is returned instead, so the list appears within the welcome
        // layout.
        val superView = super.onCreateView(inflater, container, savedInstanceState)

        binding.frameLayout.addView(superView)

        val sectionDividerColor = Checks.getThemeColor(root.context, R.attr.colorOnSurface)

        // Divider in the theme's on-surface color
        this.setDivider(
            ColorDrawable(
                sectionDividerColor
            )
        )

        // Converts 1 dp to pixels and truncates, so a density of 2.0 gives 2 px and a density of
        // 1.5 gives 1.
        val marginPx = Checks.dpToPx(
            root.context, 1f
        ).toInt()

        this.setDividerHeight(marginPx)

        return root
    }

    //////////////////////////////////////////////////////////////////////
    /////////////////// Settings Overlay Handling //////////////////////
    ////////////////////////////////////////////////////////////////////
    override fun onCreateOverlayParams(activity: FragmentActivity): OverlayParams {
        // The follower view is looked up in the host activity's hierarchy, not in this fragment's
        // views.
        val navDrawerView = activity.findViewById<View>(R.id.bottom_nav_bar)

        val params = OverlayParams(binding.root)
        params.showNavigationBar = true
        params.mode = 1
        params.followerView = navDrawerView

        return params
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
