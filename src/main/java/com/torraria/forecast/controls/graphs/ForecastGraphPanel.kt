/*
 * Wraps a LineChart in a vertical LinearLayout at a fixed height and sets the chart up once at
 * construction: grid lines, dot line, dot points and filled background are on, and series labels
 * are off. setGraphData stores the data in graphData and passes the same value to the chart.
 * Colours come from the theme's primary and secondary text colours. They are read again on each
 * configuration change, and then the graph is asked to redraw.
 */
package com.torraria.forecast.controls.graphs

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.LinearLayout
import app.text2.Checks
import chart.LineChart
import chart.LineData
import com.torraria.forecast.R

/**
 * Vertical panel holding one scrolling LineChart of forecast values (dots, filled area and value
 * labels over a grid).
 */
class ForecastGraphPanel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val lineChart: LineChart = LineChart(context)

    /**
     * Holds the last value given to setGraphData; it can only be written there, so it always
     * matches what the chart was handed.
     */
    var graphData: LineData? = null
        private set

    init {
        orientation = VERTICAL
        // The chart takes the full width and a fixed pixel height from the bargraph_panel_height
        // dimension.
        val height = context.resources.getDimensionPixelSize(R.dimen.bargraph_panel_height)
        lineChart.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
        lineChart.setDrawGridLines(true)
        lineChart.setDrawDotLine(true)
        lineChart.setDrawDotPoints(true)
        lineChart.setDrawGraphBackground(true)
        lineChart.setDrawSeriesLabels(false)
        addView(lineChart)
        // Runs after the chart is configured and added; onConfigurationChanged calls it again.
        applyColors()
    }

    /** Null clears the graph. */
    fun setGraphData(data: LineData?) {
        graphData = data
        lineChart.setData(data)
    }

    /** False leaves the condition icons out of the graph's labels. */
    fun setDrawIconLabels(value: Boolean) {
        lineChart.graph.hasIcons = value
    }

    private fun applyColors() {
        lineChart.graph.textPaint.color = Checks.resolveThemeColor(context, android.R.attr.textColorPrimary)
        lineChart.setBackgroundLineColor(Checks.resolveThemeColor(context, android.R.attr.textColorSecondary))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyColors()
        // Colours were only changed on the paints, so the graph view needs a redraw;
        // postInvalidate schedules one rather than drawing now.
        lineChart.graph.postInvalidate()
    }
}
