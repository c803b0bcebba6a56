package app.layout

import android.app.Activity
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Follows the folding feature (hinge or fold) of an activity's window for a two-pane layout: while
 * registered, each new folding feature goes to [listener] ([WindowLayoutCollector] collects them).
 */
class LayoutHolder(
    @JvmField val tracker: WindowInfoTracker,
    private val executor: Executor,
) {
    /** Told about each new folding feature. */
    fun interface OnFoldingFeatureChangeListener {
        fun onFoldingFeatureChange(foldingFeature: FoldingFeature)
    }

    @JvmField
    var listener: OnFoldingFeatureChangeListener? = null

    private var job: Job? = null

    /** Starts following the window of [activity]; a previous registration ends. */
    fun registerLayoutStateChangeCallback(activity: Activity) {
        job?.cancel()
        job = CoroutineScope(executor.asCoroutineDispatcher()).launch {
            WindowLayoutCollector(this@LayoutHolder, activity).collectWindowLayout()
        }
    }

    fun unregisterLayoutStateChangeCallback() {
        job?.cancel()
        job = null
    }
}

/** Hands each folding feature of the collected flow to the holder's listener. */
class AirQuality2(private val holder: LayoutHolder) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.listener?.onFoldingFeatureChange(value as FoldingFeature)
    }
}
