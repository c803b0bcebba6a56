/*
 * Runs debounceSearchText for the given text inside a scope from ScopeUtils.runScoped.
 */
package app.locationsearch

import android.text.Editable
import app.scoping.ScopeUtils

suspend fun processSearchText(watcher: SearchTextWatcher, text: Editable) {
    ScopeUtils.runScoped { debounceSearchText(watcher, text) }
}
