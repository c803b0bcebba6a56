/*
 * Lists the current air-quality index through CurrentAqiAdapter, followed by the daily forecast
 * rows, in one ConcatAdapter, with a progress indicator shown when the view is built. Two
 * AqiAdapterUpdater instances collect the view model's uiState and state flows, and AqiCollector
 * runs beside them, all in the view's lifecycle scope. refresh reads the stored forecast row for
 * the location's query from the weather DAO. It keeps only entries from today on, where today is
 * taken in the location's zone, and submits them to forecastAdapter.
 */
package com.torraria.forecast.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.forecast.listeners.AqiAdapterUpdater
import app.forecast.listeners.AqiCollector
import app.forecast.listeners.AqiHeaderVisibility
import app.forecast.ui.AqiAdapter
import app.forecast.ui.CurrentAqiAdapter
import app.weather.ui.AirQualityItem
import com.torraria.forecast.R
import java.time.LocalDate
import kotlinx.coroutines.launch
import location.Location2
import prefs.AppPreferences

/**
 * Air quality of the location on screen: the current index with its pollutants, then the daily
 * index forecast stored with the weather (ForecastRow.aqiForecast) from today on.
 */
class WeatherAQIFragment : WeatherPaneFragment() {

    /**
     * Created again with every view in onCreateView, while forecastAdapter lives as long as the
     * fragment.
     */
    lateinit var currentAQIAdapter: CurrentAqiAdapter

    /** The daily forecast rows. */
    val forecastAdapter = AqiAdapter()

    /** The location on screen, from the Now screen's state. */
    @JvmField
    var location: Location2? = null

    override fun titleRes() = R.string.label_airquality

    override fun backClickKind() = 5

    override fun paneStateLambda(): Any = AqiHeaderVisibility(this, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        currentAQIAdapter = CurrentAqiAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The current index comes first and the daily rows after it.
        binding.recyclerView.adapter = ConcatAdapter(currentAQIAdapter, forecastAdapter)
        binding.progressIndicator.show()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope
        // The same updater class takes kind 0 for uiState and 1 for state.
        scope.launch { weatherViewModel.uiState.collect(AqiAdapterUpdater(this@WeatherAQIFragment, 0)) }
        scope.launch { weatherViewModel.state.collect(AqiAdapterUpdater(this@WeatherAQIFragment, 1)) }
        scope.launch { AqiCollector(this@WeatherAQIFragment).invoke(this) }
    }

    companion object {
        /** Reloads the daily index forecast of [WeatherAQIFragment.location]. */
        @JvmStatic
        fun refresh(fragment: WeatherAQIFragment) {
            val location = fragment.location ?: return
            // Needed because viewLifecycleOwner throws when the fragment has no view.
            if (fragment.view == null) return
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val row = AppPreferences.getInstance().weatherDao().getForecast(location.query)
                // Today is taken in the location's zone, not the device's, so the cut-off follows
                // the local date there.
                val today = LocalDate.now(location.zone())
                // A missing row or missing forecast gives an empty list, which clears the adapter.
                val items = row?.aqiForecast.orEmpty()
                    .filter { it.date == null || !it.date.isBefore(today) }
                    .map { AirQualityItem(it) }
                fragment.forecastAdapter.submitList(items)
            }
        }
    }
}
