package weathersync

/**
 * How a [SyncContext] loads the weather of its location. The defaults suit a screen: take stored
 * weather while it is fresh, fetch and store it otherwise, and tell no one.
 */
class SyncOptions {
    /** Fetch from the provider even when the stored weather is still fresh. */
    var forceRefresh: Boolean = false

    /** Look at the stored weather first; false always fetches. */
    var useCache: Boolean = true

    /** Store what was fetched (weather, forecasts, alerts and the update time). */
    var saveResult: Boolean = true

    /** After a fetch for the home location, refresh the ongoing notification and the alerts. */
    var notifyUpdate: Boolean = false
}
