/*
 * Stores a batch of entries for the context's location, first copying the saved flag from matching
 * stored entries so already-saved entries stay marked.
 */
package weathersync

import com.torraria.shared_resources.weatherdata.model.WeatherAlert as WeatherEntry

class SaveEntriesCoroutine(private val source: SyncContext, private val entries: Collection<WeatherEntry>) {

    suspend fun save() {
        val userInterface = source.fetcher
        val location = source.location
        val privateDb = userInterface.fetchEntries(location.query)
        if (privateDb.isNotEmpty()) {
            for (entry in entries) {
                for (availableEntry in privateDb) {
                    // Only a true flag is copied, so an entry already marked saved is never
                    // cleared; the search stops at the first saved match.
                    if (availableEntry == entry) {
                        if (availableEntry.isSaved) {
                            entry.isSaved = availableEntry.isSaved
                            break
                        }
                    }
                }
            }
        }
        userInterface.saveEntries(location, entries)
    }

}
