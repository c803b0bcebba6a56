package app.forecast.listeners

import app.forecast.ForecastChartHelper
import com.torraria.forecast.main.WeatherChartsFragment
import java.time.ZonedDateTime
import prefs.AppPreferences

/**
 * Rebuilds the charts screen from the stored hourly forecast of the location on screen (the next
 * 48 hours): one line chart per type that has data, and the UV index as bars.
 */
class WeatherChartsRefresher(private val fragment: WeatherChartsFragment) {
    suspend fun run() {
        val location = fragment.weatherViewModel.state.value?.getLocationData() ?: return
        val hours = AppPreferences.getInstance()
            .getHourlyForecasts(location.query, HOURS, ZonedDateTime.now(location.zone()))
            .orEmpty()
        val charts = ArrayList<ForecastChartHelper>()
        if (hours.isNotEmpty()) {
            for (type in LINE_TYPES) {
                val chart = ForecastChartHelper()
                chart.setSeries(hours, type)
                if (chart.chartData != null) charts.add(chart)
            }
            val uv = ForecastChartHelper()
            hours.forEach { uv.updateChart(it, UV_TYPE) }
            if (uv.chartData != null) charts.add(uv)
        }
        fragment.chartsAdapter.submitList(charts)
        if (fragment.view != null) fragment.binding.progressIndicator.hide()
    }

    private companion object {
        const val HOURS = 48
        // ForecastChartHelper's chart types: temperature, precipitation chance, rain, snow, wind,
        // humidity; 6 is the UV index.
        val LINE_TYPES = intArrayOf(1, 3, 7, 8, 4, 5)
        const val UV_TYPE = 6
    }
}
