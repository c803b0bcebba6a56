package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The precipitation-chance channel. Every member calls API 26 framework methods; callers check
 * SDK_INT first.
 */
public final class ChannelCompat {
    public static final String CHANNEL_ID = "SimpleWeather.chancenotification";

    private ChannelCompat() {
    }

    /** Null until the channel has been created. */
    public static NotificationChannel findChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    /** Marks the API-26 block before a new channel is made; nothing to do at run time. */
    public static void prepare() {
    }

    /** Default importance, so a chance of rain is announced but does not pop up. */
    public static NotificationChannel createChannel(String channelName) {
        return new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
