package platform;

/**
 * Which scheduler runs the background work: the foreground UpdaterTimerService with alarms (the
 * update-service switch in the settings) or WorkManager.
 */
public final class Platform {
    private Platform() {
    }

    public static boolean useForegroundService() {
        return prefs.AppPreferences.getInstance().useForegroundService();
    }
}
