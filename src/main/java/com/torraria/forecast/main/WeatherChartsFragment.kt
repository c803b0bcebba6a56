package com.torraria.forecast.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.forecast.listeners.ChartsDataCollector
import app.forecast.listeners.ChartsDetailCollector
import app.forecast.listeners.WeatherChartsCollector
import app.forecast.ui.MixedPanelAdapter
import app.weather.WeatherViewModel2
import com.torraria.forecast.R
import kotlinx.coroutines.launch

/**
 * Charts of the hourly forecast of the location on screen (temperature, precipitation chance,
 * rain, snow, wind, humidity as lines; the UV index as bars), rebuilt each time the screen resumes
 * (WeatherChartsRefresher).
 */
class WeatherChartsFragment : WeatherPaneFragment() {

    /** The Now screen's weather (the location on screen). */
    @JvmField
    val viewModel: Lazy<WeatherViewModel2> = activityViewModels()

    val chartsAdapter = MixedPanelAdapter()

    override fun titleRes() = R.string.label_charts

    override fun backClickKind() = 7

    override suspend fun collectPaneState() {
        WeatherChartsCollector(this).run()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = chartsAdapter
        binding.progressIndicator.show()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { ChartsDetailCollector(this@WeatherChartsFragment).run() }
        scope.launch { ChartsDataCollector(this@WeatherChartsFragment).run() }
    }
}
