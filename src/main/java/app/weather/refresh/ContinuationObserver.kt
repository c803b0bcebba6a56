package app.weather.refresh

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the first value [liveData] gives, and stops observing it then.
 */
internal class ContinuationObserver(
    private val liveData: LiveData<*>,
    private val continuation: CancellableContinuation<Any?>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        liveData.removeObserver(this)
        if (continuation.isActive) {
            continuation.resume(value)
        }
    }
}
