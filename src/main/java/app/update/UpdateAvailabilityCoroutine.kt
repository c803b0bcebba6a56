package app.update

suspend fun InAppUpdateManager.isInAppUpdateAvailable(): Boolean {
        // Must run first: it sets the state isFlexibleUpdateAllowed reads.
        val updateAvailable = fetchMatchingUpdate()
        return updateAvailable && isFlexibleUpdateAllowed()
    }

/** The update check as MainActivityIntentHandler runs it (on the IO dispatcher). */
class UpdateAvailabilityCoroutine(private val manager: InAppUpdateManager) {
    suspend fun run(): Boolean = manager.isInAppUpdateAvailable()
}
