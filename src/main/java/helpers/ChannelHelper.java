package helpers;

import android.app.NotificationChannel;

import channels.ChannelSettings;

/**
 * The same channel settings as ChannelSettings, under the names the daily-notification worker
 * uses. API 26 and later only.
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static void prepare() {
        ChannelSettings.prepare();
    }

    public static void configure(NotificationChannel channel) {
        ChannelSettings.applyDefaults(channel);
    }

    public static void applyChannel(NotificationChannel channel) {
        ChannelSettings.applyOptions(channel);
    }
}
