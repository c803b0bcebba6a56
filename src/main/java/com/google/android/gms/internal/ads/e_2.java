package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * The app's own static holder that the shrinker placed in this package (not an ads class). Its
 * one member fetches the notification manager.
 */
public final class e_2 {
    private e_2() {
    }

    /** The NotificationManager system service, as Object; callers cast it. */
    public static Object C(Context context) {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
