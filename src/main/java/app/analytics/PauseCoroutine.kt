/*
 * Suspends the caller for 100 milliseconds without blocking its thread.
 */
package app.analytics

import kotlinx.coroutines.delay

suspend fun PauseCoroutine() {
    delay(100)
}
