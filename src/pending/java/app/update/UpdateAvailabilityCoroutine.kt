package app.update

suspend fun InAppUpdateManager.isInAppUpdateAvailable(): Boolean {
        // Must run first: it sets the state isFlexibleUpdateAllowed reads.
        val updateAvailable = fetchMatchingUpdate()
        return updateAvailable && isFlexibleUpdateAllowed()
    }
