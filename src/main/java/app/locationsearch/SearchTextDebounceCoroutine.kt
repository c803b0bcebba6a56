package app.locationsearch

import android.text.Editable
import kotlinx.coroutines.CoroutineScope as WorkScope
import app.coroutines.CoroutineUtils
import kotlinx.coroutines.delay

// Waits for typing to pause, then hands the text to the watcher unless the scope was cancelled meanwhile
suspend fun WorkScope.debounceSearchText(watcher: SearchTextWatcher, text: Editable) {
    delay(1000L)
    // Checking again after the delay keeps superseded text away from the watcher.
    CoroutineUtils.ensureActive(this.coroutineContext)
    watcher.onSearchTextReady(text)
}
