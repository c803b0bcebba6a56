package com.torraria.forecast.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import app.locationsearch2.ForecastSettingsFragment
import app.locationsearch2.LocationSettingsFragment
import app.widget.ForecastSource
import app.widget.WidgetDefaults
import com.torraria.forecast.R

/**
 * Configure screen of a widget (APPWIDGET_CONFIGURE, or a tap on an unconfigured widget). Until
 * the settings fragment saves and returns RESULT_OK, the result is RESULT_CANCELED. Before the app
 * is set up, the settings fragment runs the setup wizard for this widget first.
 */
class WeatherWidgetConfigActivity : AppCompatActivity() {
    class Binding(val fragmentContainer: FragmentContainerView)

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        binding = Binding(FragmentContainerView(this).apply { id = R.id.fragment_container })
        setContentView(binding.fragmentContainer)
        if (savedInstanceState == null) {
            // The Locations widget takes up to 5 locations; every other kind takes one.
            val fragment = if (WidgetDefaults.sourceForWidgetId(appWidgetId) == ForecastSource.Widget4x3Locations)
                LocationSettingsFragment() else ForecastSettingsFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }
}
