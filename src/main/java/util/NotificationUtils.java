package util;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/** Small notification helpers shared by the notification code. */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /** Adds FLAG_IMMUTABLE from API 23 on (required for PendingIntents from API 31). */
    public static int withImmutableFlag(int flags) {
        return Build.VERSION.SDK_INT >= 23 ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    /** False when the user has turned off the app's notifications (or not granted them, API 33+). */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
