package app.layout

import android.app.Activity

import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Collects the window layout updates of [activity] for [holder].
 */
class WindowLayoutCollector(
    val holder: LayoutHolder,
    val activity: Activity
) {

    suspend fun collectWindowLayout() {
        // Throws ClassCastException if the holder's tracker is not a WindowInfoTracker.
        val tracker = holder.tracker as WindowInfoTracker
        // Window layout updates of the activity as a flow
        val windowFlow = tracker.windowLayoutInfo(activity)

        val foldingFeatures = flow<Any?> { windowFlow.collect(FlowOperator(this, holder, 0)) }.distinctUntilChanged()
        // Suspends until the flow completes.
        foldingFeatures.collect(AirQuality2(holder))
    }
}
