/*
 * Wraps a BarChartView in a vertical LinearLayout, giving it full width, a fixed height from a
 * dimension resource and centered gravity, and passes its touches to a WeatherDetail built from
 * this panel. The panel keeps graphData and pushes it to the chart through refresh, which first
 * applies the theme's primary text color and resets the graph. Setters forward styling options to
 * the chart, and indexAt leaves hit-testing to it.
 */
package com.torraria.forecast.controls.graphs

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import chart.AlertData
import chart.BarChartView
import chart.IndexedChart as ChartView
import chart.WeatherDetail
import com.torraria.forecast.R
import listener.OnClickPositionListener
import app.text2.Checks
import widget.BaseWidgetProvider

class BarGraphPanel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0), ChartView {
    @JvmField
    var onClickPositionListener: OnClickPositionListener? = null
    /**
     * Assigned in init before any other use; every method here reads it.
     */
    lateinit var barChartView: BarChartView
    @JvmField
    var graphData: AlertData? = null

    companion object {
        const val DEFAULT_FLAG: Int = 0x00000000
    }

    /**
     * Order matters: the chart must exist before refresh reads it, and graphData is still null
     * here, so the first refresh hands null to the chart.
     */
    init {
        val config = Configuration(context.resources.configuration)
        orientation = VERTICAL
        barChartView = BarChartView(context)
        val height = context.resources.getDimensionPixelSize(R.dimen.bargraph_panel_height);
        val onTouchListener = WeatherDetail(this, DEFAULT_FLAG)
        var lp = LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.gravity = Gravity.CENTER
        barChartView.layoutParams = lp
        barChartView.setOnTouchListener(onTouchListener)
        barChartView.drawDataLabels = true
        barChartView.drawIconLabels = true
        // Clearing first leaves the chart as the only child.
        removeAllViews()
        addView(barChartView)
        BaseWidgetProvider.setFlag(this, true)
        refresh()
    }

    override fun indexAt(x: Float): Int {
        return barChartView.indexAt(x);
    }

    fun refresh() {
        applyTextColor()
        barChartView.getGraph().reset()
        barChartView.setData(graphData)
    }

    fun applyTextColor() {
        val context = getContext()
        val textColor = Checks.resolveThemeColor(context, android.R.attr.textColorPrimary);
        barChartView.bottomTextColor = textColor
    }

    /**
     * Re-resolves the text color so a theme or night-mode change reaches the chart, then asks for
     * a redraw.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig);
        Configuration(newConfig)
        applyTextColor()
        barChartView.postInvalidate()
    }

    fun setBottomTextColor(color: Int) {
        barChartView.bottomTextColor = color
    }

    fun setBottomTextSize(bottomTextSize: Float) {
        barChartView.bottomTextSize = bottomTextSize
    }

    fun setDrawDataLabels(value: Boolean) {
        barChartView.drawDataLabels = value
    }

    fun setDrawIconLabels(value: Boolean) {
        barChartView.drawIconLabels = value
    }

    fun setFillParentWidth(enable: Boolean) {
        barChartView.fillParentWidth = enable
    }

    /**
     * The data is passed to the chart here and again by refresh after its reset, so the chart ends
     * up holding the new data.
     */
    fun setGraphData(data: AlertData?) {
        graphData = data
        barChartView.setData(data);
        refresh()
    }

    fun setGraphMaxWidth(maxWidth: Int) {
        barChartView.setGraphMaxWidth(maxWidth)
    }


    fun setIconSize(size: Float) {
        barChartView.setIconSize(size)
    }

    fun setOnClickPositionListener(onClickPositionListener: OnClickPositionListener?) {
        this.onClickPositionListener = onClickPositionListener
    }

    fun setScrollingEnabled(value: Boolean) {
        barChartView.setScrollingEnabled(value)
    }


}
