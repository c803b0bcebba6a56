/*
 * Prepares the setup activity. It decides whether the location page is shown and answers
 * widget-configure launches, possibly finishing at once. It restores the widget id after
 * recreation and installs the navigation host only once. It then preloads the current location and
 * wires up the stepper bar, and only afterwards starts observing setup state.
 */
package app.setup.tasks

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torraria.forecast.R
import com.torraria.forecast.setup.SetupActivity
import prefs.AppPreferences
import androidx.navigation.fragment.NavHostFragment

internal suspend fun SetupActivity.initSetup(savedInstanceState: Bundle?) {
    showLocationPage = AppPreferences.instance().isLocationSetupEnabled()
    val intent = getIntent()
    val action = intent?.action
    // For a widget-configure launch, the result is preset to RESULT_CANCELED (0) carrying the id,
    // so leaving setup early cancels the widget. If location setup is enabled or the id is 0, the
    // result is RESULT_OK (-1) and the activity finishes without setup.
    if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE == action) {
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0)
        if (!AppPreferences.instance().isLocationSetupEnabled() && appWidgetId != 0) {
            setResult(0, Intent().putExtra("appWidgetId", appWidgetId))
        } else {
            setResult(-1)
            finish()
            return
        }
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("appWidgetId")) {
        val intValue = appWidgetId
        // The saved id is used only when the intent supplied none, i.e. appWidgetId is still 0.
        if (intValue == 0) {
            appWidgetId = savedInstanceState.getInt("appWidgetId", intValue)
            setResult(0, Intent().putExtra("appWidgetId", appWidgetId))
        }
    }
    // On recreation the fragment manager already holds the restored host, so replacing it would
    // discard navigation state. commitNow attaches the new host before the following steps run.
    if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
        val host = NavHostFragment.create(R.navigation.setup_graph, null)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, host)
            .setPrimaryNavigationFragment(host)
            .commitNowAllowingStateLoss()
    }
    // A location already held is kept, and the stored current location is fetched only when there
    // is none.
    if (showLocationPage && this.holder().location == null) {
        val dataHolder = this.holder()
        dataHolder.location = AppPreferences.instance().fetchCurrentLocation()
    }
    val stepCount = if (showLocationPage) {
        2
    } else {
        3
    }
    binding.stepperBar.setItemCount(stepCount)
    binding.stepperBar.setSelectedItem(0)
    binding.stepperBar.setVisibility(View.VISIBLE)
    binding.stepperBar.setOnBackButtonClickListener { onStepperBackClick() }
    binding.stepperBar.setOnNextButtonClickListener { onStepperNextClick() }
    // Observation is suspended whenever the lifecycle drops below CREATED.
    lifecycleScope.launchWhenCreated {
        observeSetupState()
    }
}
