package com.torraria.forecast.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.forecast.listeners.AlertCollector
import app.forecast.listeners.WeatherAlertCollector
import app.forecast.listeners.WeatherAlertObserver
import app.weather.WeatherViewModel2
import app.weather.ui.AlertsViewModel
import com.torraria.forecast.R
import kotlinx.coroutines.launch
import location.Location2
import ui.adapter.ForecastAdapter

/**
 * The active weather alerts of the location on screen (title, severity, dates and message, each
 * row expandable), read from the stored alerts (table weatheralerts) by AlertsViewModel.
 */
class WeatherAlertFragment : WeatherPaneFragment() {

    /** The Now screen's weather; its state gives the location. */
    val viewModel: WeatherViewModel2 by activityViewModels()

    val alertsViewModel: AlertsViewModel by viewModels()

    lateinit var alertAdapter: ForecastAdapter

    @JvmField
    var locationData: Location2? = null

    override fun titleRes() = R.string.label_weather_alerts

    override fun backClickKind() = 6

    override fun paneStateLambda(): Any = AlertHeaderVisibility()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        alertAdapter = ForecastAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = alertAdapter
        alertAdapter.registerAdapterDataObserver(WeatherAlertObserver(this, 0))
        binding.progressIndicator.show()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { AlertCollector(this@WeatherAlertFragment).invoke(this) }
    }

    /** Side by side with the Now screen the header and the up arrow are hidden. */
    private inner class AlertHeaderVisibility : suspend (Any?) -> Unit {
        override suspend fun invoke(state: Any?) {
            val sideBySide = (state as app.weather.TwoPaneState).isSideBySide
            setSinglePane(!sideBySide)
            headerBinding.root.visibility = if (sideBySide) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /** Loads the alerts of [WeatherAlertFragment.locationData] and shows them as they change. */
        @JvmStatic
        suspend fun collectAlerts(fragment: WeatherAlertFragment) {
            val location = fragment.locationData ?: return
            val alerts = fragment.alertsViewModel
            alerts.loadAlerts(location)
            alerts.scope.collect(WeatherAlertCollector(fragment, 0))
        }
    }
}
