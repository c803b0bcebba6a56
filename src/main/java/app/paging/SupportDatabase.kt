package app.paging

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs its step under a lock, so that two steps never overlap. */
open class SupportDatabase(private val step: suspend () -> Any?) {
    private val lock = Mutex()

    suspend fun runStep(): Any? = lock.withLock { step() }
}
