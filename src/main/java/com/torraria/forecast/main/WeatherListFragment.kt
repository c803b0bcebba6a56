/*
 * Shows one of three lists picked by the arguments' list type: alerts go into a plain
 * ForecastAdapter, while the daily and hourly forecasts go into a paged WeatherListAdapter.
 * onCreate must read the arguments first, since the title, the adapter choice and refreshList all
 * read the list type from them. The view's coroutines are tied to the view's lifecycle.
 * refreshList feeds the chosen data into whichever adapter onCreateView set up. updateLocation
 * loads data for currentLocation, but skips the load when the view model already shows that
 * location with the same key.
 */
package com.torraria.forecast.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.forecast.listeners.ListHeaderVisibility
import app.forecast.listeners.ListLauncher
import app.forecast.listeners.WeatherListAdapterObserver
import app.forecast.listeners.WeatherListCollector
import app.forecast.listeners.WeatherListFragmentArgs
import app.forecast.ui.WeatherListAdapter
import app.weather.ui.AlertsViewModel
import app.weather.ui.LoadWeatherLambda
import app.weather.ui.WeatherViewModel
import com.torraria.forecast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import location.Location2
import ui.adapter.ForecastAdapter

/**
 * The daily forecast, the hourly forecast or the alerts of the location on screen
 * (WeatherListType, default FORECAST), scrolled to "position" once the list has loaded. The two
 * forecasts are paged from the stored weather (app.weather.ui.WeatherViewModel).
 */
class WeatherListFragment : WeatherPaneFragment() {

    /**
     * Set in onCreate; reading listType or getLayoutConfig before then throws.
     */
    private lateinit var args: WeatherListFragmentArgs

    /**
     * Made again with each new view.
     */
    lateinit var layoutManager: LinearLayoutManager

    /** The location on screen, from the Now screen's state. */
    @JvmField
    var currentLocation: Location2? = null

    val viewModel: WeatherViewModel by viewModels()

    val alertsViewModel: AlertsViewModel by viewModels()

    /** The arguments: the list type and the position to show first. */
    fun getLayoutConfig(): WeatherListFragmentArgs = args

    /**
     * A null type counts as FORECAST, so the title, the adapter and the data source stay in step:
     * a null type gets label_forecast, a WeatherListAdapter and forecastData.
     */
    private val listType: WeatherListType
        get() = args.weatherListType ?: WeatherListType.FORECAST

    override fun titleRes() = when (listType) {
        WeatherListType.HOURLYFORECAST -> R.string.label_hourlyforecast
        WeatherListType.ALERTS -> R.string.label_weather_alerts
        else -> R.string.label_forecast
    }

    /**
     * The base class hands this value to ClickDispatcher for the toolbar's up arrow.
     */
    override fun backClickKind() = 8

    /**
     * Being non-null, this makes the base collectPaneState run ListHeaderVisibility for each
     * two-pane state.
     */
    override fun paneStateLambda(): Any = ListHeaderVisibility(this, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so that args is ready for anything that reads it;
        // missing arguments give an empty Bundle instead of null.
        args = WeatherListFragmentArgs.fromBundle(arguments ?: Bundle())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        // Alerts get a fresh ForecastAdapter with observer kind 1, while the forecasts reuse any
        // WeatherListAdapter already set (see adapterFor).
        if (listType == WeatherListType.ALERTS) {
            val alerts = ForecastAdapter()
            binding.recyclerView.adapter = alerts
            alerts.registerAdapterDataObserver(WeatherListAdapterObserver(alerts, this, 1))
        } else {
            adapterFor(this, binding.recyclerView)
        }
        binding.progressIndicator.show()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope
        // Both coroutines are cancelled when the view is destroyed.
        scope.launch { weatherViewModel.state.collect(WeatherListCollector(this@WeatherListFragment, 2)) }
        scope.launch { ListLauncher(this@WeatherListFragment).invoke(this) }
    }

    /** While the screen is resumed: shows the list's data as it comes. */
    suspend fun refreshList() {
        // Each branch must match the adapter from onCreateView. In the alerts branch the safe cast
        // means a mismatched adapter receives nothing.
        when (listType) {
            WeatherListType.ALERTS -> alertsViewModel.scope.collect { list ->
                (binding.recyclerView.adapter as? ForecastAdapter)?.submitList(list as List<*>?)
            }
            // collectLatest drops an unfinished emit when newer PagingData arrives. Collector kind
            // 1 is used for hourly and 0 for daily.
            WeatherListType.HOURLYFORECAST -> viewModel.currentData.collectLatest { data ->
                WeatherListCollector(this, 1).emit(data as PagingData<*>)
            }
            else -> viewModel.forecastData.collectLatest { data ->
                WeatherListCollector(this, 0).emit(data as PagingData<*>)
            }
        }
    }

    companion object {
        /** The paged adapter of [recyclerView], set on it first when it has none yet. */
        @JvmStatic
        fun adapterFor(fragment: WeatherListFragment, recyclerView: RecyclerView): WeatherListAdapter {
            (recyclerView.adapter as? WeatherListAdapter)?.let { return it }
            // This is reached only when the RecyclerView holds no WeatherListAdapter; any other
            // adapter is replaced.
            val adapter = WeatherListAdapter()
            recyclerView.adapter = adapter
            adapter.registerAdapterDataObserver(WeatherListAdapterObserver(adapter, fragment, 0))
            return adapter
        }

        /** The location changed: its forecast (or its alerts) is loaded, unless shown already. */
        @JvmStatic
        fun updateLocation(fragment: WeatherListFragment) {
            // With no location yet, nothing is loaded.
            val location = fragment.currentLocation ?: return
            // Alerts are reloaded on every call, with no check for what is already shown.
            if (fragment.listType == WeatherListType.ALERTS) {
                fragment.alertsViewModel.loadAlerts(location)
                return
            }
            val viewModel = fragment.viewModel
            val shown = viewModel.currentLocation
            // The load is skipped only when both the query and the key match. With the same query
            // but a cachedKey that differs from the fetcher's key, the data loads again.
            if (shown != null && shown.query == location.query &&
                viewModel.cachedKey == viewModel.locationFetcher.getKey()
            ) return
            @Suppress("UNCHECKED_CAST")
            val load = LoadWeatherLambda(viewModel, location, null) as suspend CoroutineScope.() -> Unit
            // Launched in the view model's scope, so the load goes on past the fragment's view.
            viewModel.viewModelScope.launch(block = load)
        }
    }
}
