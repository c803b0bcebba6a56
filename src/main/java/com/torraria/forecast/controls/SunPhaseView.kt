/*
 * Draws the sun's daily path for a location from the sunrise and sunset times given to setTimes,
 * which also redraws the view. onMeasure asks for a height from the width, capped at 200dp. onDraw
 * places a horizon line with room below it for the time labels and fits a half-arc above it. It
 * also fills the wedge of daylight already gone by the location's current time and, only between
 * sunrise and sunset, draws the sun at that point on the arc.
 */
package com.torraria.forecast.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import app.text2.Checks
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Sun's path over the day: a half-arc from sunrise (left) to sunset (right) above a horizon line,
 * the part already travelled filled in, the sun at its current place, and the rise and set times
 * under the horizon.
 */
class SunPhaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var sunrise: LocalDateTime? = null
    private var sunset: LocalDateTime? = null
    /**
     * The offset is used to read the current time at the location; it stays UTC until setTimes is
     * called.
     */
    private var offset: ZoneOffset = ZoneOffset.UTC

    private val sunColor = 0xFFFFC107.toInt()
    private val textColor = Checks.resolveThemeColor(context, android.R.attr.textColorPrimary)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = Checks.dpToPx(context, 2f)
        color = textColor
        pathEffect = DashPathEffect(floatArrayOf(Checks.dpToPx(context, 4f), Checks.dpToPx(context, 4f)), 0f)
    }
    private val horizonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = Checks.dpToPx(context, 1f)
        color = textColor
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = sunColor; alpha = 80 }
    private val sunPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = sunColor }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = Checks.dpToPx(context, 14f)
    }
    private val arcBounds = RectF()

    /** Sunrise and sunset as local times at the location, whose UTC offset is given. */
    fun setTimes(start: LocalDateTime, end: LocalDateTime, zoneOffset: ZoneOffset) {
        sunrise = start
        sunset = end
        offset = zoneOffset
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A half-circle across the width plus room for the sun and the time labels.
        val wanted = (width / 2 + Checks.dpToPx(context, 48f)).toInt().coerceAtMost(Checks.dpToPx(context, 200f).toInt())
        // The parent's height spec still wins: EXACTLY takes its size, and AT_MOST caps the wanted
        // height.
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until setTimes has given both times.
        val rise = sunrise ?: return
        val set = sunset ?: return
        val pad = Checks.dpToPx(context, 16f)
        val textHeight = textPaint.fontSpacing
        val horizon = height - paddingBottom - textHeight - pad / 2
        // The radius is the smaller of half the inner width and the height above the horizon, each
        // less the padding, so the half-circle fits both ways.
        val radius = minOf((width - paddingLeft - paddingRight) / 2f - pad, horizon - paddingTop - pad)
        // A view too small for any arc draws nothing.
        if (radius <= 0f) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        arcBounds.set(cx - radius, horizon - radius, cx + radius, horizon + radius)

        // Share of the daylight gone by at the location's current time.
        val now = LocalDateTime.now(offset)
        val total = Duration.between(rise, set).toMillis().toFloat()
        // A 06:00 sunrise and 18:00 sunset with 09:00 now gives 3h/12h = 0.25. Times before
        // sunrise clamp to 0 and times after sunset to 1. A sunset at or before sunrise gives 0.
        val fraction = if (total <= 0f) 0f else (Duration.between(rise, now).toMillis() / total).coerceIn(0f, 1f)

        canvas.drawLine(paddingLeft.toFloat(), horizon, (width - paddingRight).toFloat(), horizon, horizonPaint)
        canvas.drawArc(arcBounds, 180f, 180f, false, linePaint)
        // The wedge is drawn from the centre (useCenter true) and is swept clockwise from the left
        // end of the arc.
        if (fraction > 0f) canvas.drawArc(arcBounds, 180f, 180f * fraction, true, fillPaint)
        if (!now.isBefore(rise) && !now.isAfter(set)) {
            // The angle runs from 180° at sunrise to 360° at sunset. At 0.25 it is 225°: cos and
            // sin are both about −0.71, which puts the sun up and to the left, above the horizon.
            val angle = Math.toRadians(180.0 + 180.0 * fraction)
            val sx = cx + radius * Math.cos(angle).toFloat()
            val sy = horizon + radius * Math.sin(angle).toFloat()
            canvas.drawCircle(sx, sy, Checks.dpToPx(context, 8f), sunPaint)
        }

        val formatter = DateTimeFormatter.ofPattern(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a")
        val riseText = rise.format(formatter)
        val setText = set.format(formatter)
        val textY = horizon + textHeight
        textPaint.textAlign = Paint.Align.CENTER
        // The centred label is moved right when half its width would pass the left edge; the
        // sunset label is held back from the right edge the same way.
        canvas.drawText(riseText, (cx - radius).coerceAtLeast(textPaint.measureText(riseText) / 2), textY, textPaint)
        canvas.drawText(setText, (cx + radius).coerceAtMost(width - textPaint.measureText(setText) / 2), textY, textPaint)
    }
}
