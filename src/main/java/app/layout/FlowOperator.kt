/*
 * Acts as a FlowCollector whose mode number picks how each value is transformed before being
 * emitted to mTaskRunner, with mConfig holding that mode's state or action. Mode 0 forwards the
 * first FoldingFeature of a WindowLayoutInfo, 1 runs a suspend action and then forwards the value,
 * and 2 wraps values in IndexedValue from a shared counter. Any other mode emits
 * SharingCommand.START once, when a count first turns positive; the secondary constructor selects
 * this mode.
 */
package app.layout

import androidx.window.layout.WindowLayoutInfo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class FlowOperator(
    val mTaskRunner: FlowCollector<Any?>,
    val mConfig: Any?,
    val bgTaskRunner: Int
) : FlowCollector<Any?> {

    constructor(state: Ref.BooleanRef, upstream: FlowCollector<Any?>) : this(upstream, state, 3)

    override suspend fun emit(value: Any?) {
        when (this.bgTaskRunner) {
            0 -> {
                // Passes on the first folding feature of the layout, if there is one
                val activity = value as WindowLayoutInfo
                val windows = activity.displayFeatures as Iterable<*>
                val ret = windows.firstOrNull { 
                    it is androidx.window.layout.FoldingFeature
                }
                // Layouts without a folding feature emit nothing.
                val layout = ret as? androidx.window.layout.FoldingFeature ?: return
                this.mTaskRunner.emit(layout)
                return
            }
            1 -> {
                // Runs the action on the value, then passes the value on
                (this.mConfig as suspend (Any?) -> Unit).invoke(value)
                this.mTaskRunner.emit(value)
                return
            }
            2 -> {
                val counter = this.mConfig as Ref.IntRef
                val index = counter.element
                counter.element = index + 1
                // The counter goes negative only after the Int wraps past Int.MAX_VALUE, and the
                // increment above is kept even when this throws.
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                val indexed = IndexedValue(index, value)
                this.mTaskRunner.emit(indexed)
                return
            }
            else -> { 
                // Sends START once, as soon as the count becomes positive
                val flag = value as Number
                val isRestart = flag.toInt() > 0
                val started = this.mConfig as Ref.BooleanRef
                if (isRestart && !started.element) {
                    started.element = true
                    this.mTaskRunner.emit(SharingCommand.START)
                }
                return
            }
        }
    }
}
