package app.scoping

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object ScopeUtils {
    /** Runs block in a child scope and returns when it and its children are done. */
    @JvmStatic
    suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
}
