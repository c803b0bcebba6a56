package com.torraria.forecast.setup

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.forecast.listeners.DestinationChangedListener
import app.locale.LocaleAwareActivity
import app.session.LocationFetcher
import app.setup.tasks.initSetup
import app.ui.binding.StepperBinding
import app.ui.binding.StepperBindingImpl
import com.torraria.forecast.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import prefs.AppPreferences

/**
 * The setup wizard's host: a navigation host over R.navigation.setup_graph above a bottom stepper
 * with back and next buttons. A first run goes provider, location, settings (three steps); when
 * setup was completed before, only the location and settings steps are shown (two steps). Started
 * as a widget's configure screen (APPWIDGET_CONFIGURE with an appWidgetId), it answers with that
 * widget id.
 */
class SetupActivity : LocaleAwareActivity() {

    /** Set by initSetup: setup was completed before, so the wizard starts at the location step. */
    @JvmField
    var showLocationPage = false

    /** The widget being configured, or 0 when not started as a configure screen. */
    @JvmField
    var appWidgetId = 0

    /** Whether the settings store has setup marked complete; kept current by observeSetupState. */
    @JvmField
    var setupComplete = false

    lateinit var binding: StepperBinding

    /** What the steps share while the wizard runs. */
    fun holder(): SetupViewModel = ViewModelProvider(this)[SetupViewModel::class.java]

    val navController: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment)?.navController

    /** The step on screen. */
    val currentStep: Fragment?
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_setup, null)
        binding = StepperBindingImpl(root)
        setContentView(root)
        setupComplete = AppPreferences.instance().isSetupComplete()
        lifecycleScope.launch {
            initSetup(savedInstanceState)
            if (!isFinishing) {
                attachNavigation(savedInstanceState == null)
            }
        }
    }

    private fun attachNavigation(firstStart: Boolean) {
        val controller = navController ?: return
        // A returning user has chosen a provider already: the wizard starts at the location step.
        if (firstStart && showLocationPage && controller.currentDestination?.id == R.id.setupProviderFragment) {
            controller.navigate(
                R.id.setupLocationFragment, null,
                NavOptions.Builder().setPopUpTo(R.id.setupProviderFragment, true).build()
            )
        }
        controller.addOnDestinationChangedListener(DestinationChangedListener(this, 1))
        // Runs after the listener above, which hides buttons and never shows them again: the
        // provider step needs next, and the settings step gets next as its finish button.
        controller.addOnDestinationChangedListener { _, destination, _ ->
            val bar = binding.stepperBar.binding
            when (destination.id) {
                R.id.setupProviderFragment -> {
                    bar.backButton.visibility = View.INVISIBLE
                    bar.nextButton.visibility = View.VISIBLE
                    bar.nextButton.setIconResource(R.drawable.material_ic_keyboard_arrow_next_black_24dp)
                    bar.nextButton.contentDescription = getString(R.string.label_next)
                }
                R.id.setupSettingsFragment -> {
                    bar.backButton.visibility = View.VISIBLE
                    bar.nextButton.visibility = View.VISIBLE
                    bar.nextButton.setIconResource(R.drawable.ic_mtrl_checked_circle)
                    bar.nextButton.contentDescription = getString(R.string.label_done)
                }
            }
        }
    }

    /** Back goes to the previous step; on the first step it leaves the wizard. */
    fun onStepperBackClick() {
        val controller = navController
        if (controller == null || !controller.popBackStack()) {
            finish()
        }
    }

    /** Next: the provider step checks its choice first; on the settings step it finishes setup. */
    fun onStepperNextClick() {
        when (navController?.currentDestination?.id) {
            R.id.setupProviderFragment -> (currentStep as? SetupProviderFragment)?.onContinue()
            R.id.setupLocationFragment -> navController?.navigate(R.id.action_setupLocationFragment_to_setupSettingsFragment)
            R.id.setupSettingsFragment -> completeSetup()
        }
    }

    /** Keeps [setupComplete] equal to the stored setup-complete flag until cancelled. */
    suspend fun observeSetupState() {
        val settings = AppPreferences.instance()
        val preferences = settings.sharedPreferences
        callbackFlow {
            trySend(settings.isSetupComplete())
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == LocationFetcher.KEY_SETUPCOMPLETE) {
                    trySend(settings.isSetupComplete())
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.collect { complete -> setupComplete = complete }
    }

    /**
     * Marks setup complete and leaves the wizard: a widget configure request is answered OK with
     * its widget id, otherwise the main screen opens.
     */
    fun completeSetup() {
        AppPreferences.instance().setSetupComplete(true)
        setupComplete = true
        if (appWidgetId != 0) {
            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        } else {
            navController?.navigate(R.id.mainActivity)
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    }
}
