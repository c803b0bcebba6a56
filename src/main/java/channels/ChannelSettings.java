package channels;

import android.app.NotificationChannel;

/**
 * Settings for the quiet service channels (the general channel of the foreground workers). All
 * members call API 26 framework methods; callers check SDK_INT first.
 */
public final class ChannelSettings {
    private ChannelSettings() {
    }

    /** Marks the API-26 block before a new channel is made; nothing to do at run time. */
    public static void prepare() {
    }

    /** No lights and no vibration: the channel only carries "working" notices. */
    public static void applyDefaults(NotificationChannel channel) {
        channel.enableLights(false);
        channel.enableVibration(false);
    }

    /** No sound either. */
    public static void applyOptions(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
