package app.coroutines

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.CoroutineContext

object CoroutineUtils {
    /** Collects the flow; a new value cancels the handling of the previous one. */
    @JvmStatic
    suspend fun <T> collectLatest(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectLatest(action)

    /** Throws CancellationException when the context's job is no longer active. */
    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}
