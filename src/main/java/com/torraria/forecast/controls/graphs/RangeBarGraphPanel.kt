/*
 * Draws the range graph straight onto the canvas. onDraw builds one min/max from every non-null
 * high and low, maps values linearly onto the band left between the text rows, and draws each
 * column centred in an equal slice of the width. setGraphData replaces the list and invalidates.
 * onMeasure takes the whole offered width and asks for 200dp of height plus vertical padding.
 */
package com.torraria.forecast.controls.graphs

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.text2.Checks

/**
 * Forecast range graph: one column per entry spread evenly across the width, each with a rounded
 * bar from its low to its high value on a scale shared by all columns, the high and low texts
 * above and below the bar, an optional icon and the label at the bottom.
 */
class RangeBarGraphPanel(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var graphData: List<RangeBarEntry> = emptyList()
        private set

    /**
     * Sizes are converted from dp once, at construction.
     */
    private val barWidth = Checks.dpToPx(context, 8f)
    private val gap = Checks.dpToPx(context, 4f)
    private val iconSize = Checks.dpToPx(context, 24f)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = Checks.dpToPx(context, 14f)
        textAlign = Paint.Align.CENTER
    }
    /**
     * Reused for every bar, so onDraw does not allocate a rectangle per column.
     */
    private val bar = RectF()

    init {
        applyColors()
    }

    /** Null or an empty list clears the graph. */
    fun setGraphData(data: List<RangeBarEntry>?) {
        graphData = data ?: emptyList()
        invalidate()
    }

    private fun applyColors() {
        textPaint.color = Checks.resolveThemeColor(context, android.R.attr.textColorPrimary)
        barPaint.color = Checks.resolveThemeColor(context, android.R.attr.colorAccent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyColors()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize returns this wanted height for an unspecified spec, the spec's size when it
        // is exact, and the smaller of the two under an at-most limit.
        val wanted = Checks.dpToPx(context, 200f).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val entries = graphData
        if (entries.isEmpty()) return
        // Both ends of every entry share one scale. Entries with neither end add nothing; if no
        // entry has any value, min and max both fall back to 0f.
        val values = entries.flatMap { listOfNotNull(it.high, it.low) }
        val max = values.maxOrNull() ?: 0f
        val min = values.minOrNull() ?: 0f
        val lineHeight = textPaint.fontSpacing
        val hasIcons = entries.any { it.icon != null }
        // Example: 320px wide, no padding, 5 entries gives 64px columns, and the first centre is
        // at 32px.
        val columnWidth = (width - paddingLeft - paddingRight).toFloat() / entries.size
        // The baseline is placed so the label's descent ends at the bottom padding.
        val labelBaseline = height - paddingBottom - textPaint.descent()
        val iconTop = labelBaseline - lineHeight - gap - iconSize
        // The bar area leaves one text line above (high text) and below (low text).
        val barTop = paddingTop + lineHeight + gap
        // Above the icon row when any entry has an icon, else one line above the label row; then
        // one more line and a gap are kept for the low text.
        val barBottom = (if (hasIcons) iconTop else labelBaseline - lineHeight) - lineHeight - gap
        // When max equals min, as with a single value, the range falls back to 1 so yOf does not
        // divide by zero; every value then lands on barBottom.
        val range = if (max > min) max - min else 1f
        // min maps to barBottom and max to barTop. Example: min 10, max 30, barTop 40, barBottom
        // 240; 20 maps to 240 − 10/20·200 = 140.
        fun yOf(value: Float) = barBottom - (value - min) / range * (barBottom - barTop)

        for ((index, entry) in entries.withIndex()) {
            val cx = paddingLeft + columnWidth * (index + 0.5f)
            entry.label?.let { canvas.drawText(it, cx, labelBaseline, textPaint) }
            entry.icon?.let {
                it.setBounds((cx - iconSize / 2).toInt(), iconTop.toInt(), (cx + iconSize / 2).toInt(), (iconTop + iconSize).toInt())
                it.draw(canvas)
            }
            // An entry with one end uses it for both ends. An entry with neither end keeps only
            // its label and icon.
            val high = entry.high ?: entry.low ?: continue
            val low = entry.low ?: high
            // maxOf and minOf keep top above bottom even when high is below low.
            val top = yOf(maxOf(high, low))
            val bottom = yOf(minOf(high, low))
            // The bar is at least barWidth tall, so with radius barWidth/2 a zero range draws as a
            // round dot.
            bar.set(cx - barWidth / 2, top, cx + barWidth / 2, maxOf(bottom, top + barWidth))
            canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, barPaint)
            entry.highLabel?.let { canvas.drawText(it, cx, top - gap - textPaint.descent(), textPaint) }
            // Uses bar.bottom, which may have been stretched for a dot, so the low text clears the
            // drawn bar.
            entry.lowLabel?.let { canvas.drawText(it, cx, bar.bottom + gap + lineHeight - textPaint.descent(), textPaint) }
        }
    }
}
