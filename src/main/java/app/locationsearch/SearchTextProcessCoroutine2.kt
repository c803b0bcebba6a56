package app.locationsearch

import android.text.Editable
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine SearchTextWatcher launches for each edit: waits for typing to pause, then searches
 * the text. The continuation argument is unused (the launch supplies its own).
 */
class SearchTextProcessCoroutine(
    private val watcher: SearchTextWatcher,
    private val text: Editable,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = processSearchText(watcher, text)
}

/** The debounced text is ready: it is searched. */
fun SearchTextWatcher.onSearchTextReady(text: Editable) = applySearchText(text)
