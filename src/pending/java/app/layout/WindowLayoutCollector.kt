package app.layout

import android.app.Activity

import androidx.window.layout.WindowInfoTrackerImpl as i0_2
import androidx.window.layout.WindowInfoTrackerImpl as j0_2

/**
 * Collects the window layout updates of [activity] for [holder].
 */
class WindowLayoutCollector(
    val holder: LayoutHolder,
    val activity: Activity
) {

    suspend fun collectWindowLayout() {
        // Throws ClassCastException if the holder's tracker is not a j0_2.
        val tracker = holder.tracker as j0_2
        // Window layout updates of the activity as a flow
        val windowFlow = kotlinx.coroutines.flow.SafeFlow(i0_2(tracker, activity, null))

        val foldingFeatures = m.f_2.U(bj.v(windowFlow, holder, 3))
        // Suspends until the flow completes.
        foldingFeatures.collect(AirQuality2(holder))
    }
}
