/*
 * Static helpers for the notification channel and graphics APIs. Two fixed channel IDs can be
 * looked up or created at importance 2, which is NotificationManager.IMPORTANCE_LOW. Other helpers
 * set or clear BitmapFactory.Options color space and config fields, and clip a canvas outside a
 * rect. Every call uses an API that needs Android 8.0 (API 26) or higher, so callers must check
 * the SDK level first.
 */
package app.weather.work;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;

public abstract class NotificationChannels {
    public static NotificationChannel getAppUpdatesChannel(NotificationManager manager) {
        // Returns null if no channel with this ID has been created yet.
        return manager.getNotificationChannel("SimpleWeather.appupdates");
    }

    public static NotificationChannel createAppUpdatesChannel(String channelName) {
        // The channel is only built here; it takes effect once passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel("SimpleWeather.appupdates", channelName, 2);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipCanvasOutside(Canvas canvas, RectF compatRect) {
        // Removes the rect from the clip, so later drawing on this canvas skips that area.
        canvas.clipOutRect(compatRect);
    }

    public static NotificationChannel getGeneralChannel(NotificationManager manager) {
        // Returns null if no channel with this ID has been created yet.
        return manager.getNotificationChannel("SimpleWeather.generalnotif");
    }

    public static NotificationChannel createGeneralChannel(String channelName) {
        return new NotificationChannel("SimpleWeather.generalnotif", channelName, 2);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
