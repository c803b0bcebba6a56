package app.widget

import android.annotation.SuppressLint
import androidx.core.content.edit
import prefs.AppPreferences

// Removes widget preference entries whose key no longer belongs to a stored entry
@SuppressLint("ApplySharedPref")
internal suspend fun WidgetPrefsCleaner() {
    // The current entry is added so its key is kept too; a null element from getAll throws.
    val preferences = AppPreferences.dao().getAll()
        .toMutableList()
        .also { list ->
            AppPreferences.dao().getCurrent()?.let { list.add(it) }
        }.map { it!!.query }

    val all = widgetPrefs.all
    // Commit writes the removals to disk before this returns.
    widgetPrefs.edit(commit = true) {
        all.keys.forEach { key ->
            if (key != "key_version" && key != "GPS" && key !in preferences) {
                remove(key)
            }
        }
    }
}
