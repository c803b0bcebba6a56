package chart

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.torraria.forecast.controls.graphs.BarGraphPanel

/**
 * Touch handling of a graph panel's chart; kind picks the panel. Kind 0 (BarGraphPanel): a tap on
 * the chart tells the panel's OnClickPositionListener which bar was tapped. Drags are left to the
 * chart's scroll viewer.
 */
class WeatherDetail(private val owner: Any, private val kind: Int) : View.OnTouchListener {

    private var detector: GestureDetector? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val panel = owner as BarGraphPanel
                val gestures = detector ?: GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDown(e: MotionEvent): Boolean = true

                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        val listener = panel.onClickPositionListener ?: return false
                        val position = panel.indexAt(e.x)
                        if (position < 0) {
                            return false
                        }
                        listener.onClick(view, position)
                        return true
                    }
                }).also { detector = it }
                return gestures.onTouchEvent(event)
            }
            else -> return false
        }
    }
}
