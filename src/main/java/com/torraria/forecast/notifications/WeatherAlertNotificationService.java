/*
 * Keeps a static map from Integer keys to String values for posted alerts, stored as JSON under
 * "notifications" in private shared preferences. The class's static block loads the map when the
 * class is first touched, and onCreate loads it again if it is still null. onHandleWork hands each
 * queued intent to AlertLoader.handleWork, and onDestroy writes the whole map back.
 */
package com.torraria.forecast.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.c_2;

import androidx.core.app.JobIntentService;

import java.util.HashMap;
import java.util.Map;

import com.squareup.moshi.Types;

import util.AddressMapper;

import app.analytics.JsonConverter;

public class WeatherAlertNotificationService extends JobIntentService {
    public static Map<Integer, String> notificationMap;

    /**
     * This is created during class initialization, so AppPreferences.environment() must already
     * have a context before anything touches this class.
     */
    public static final SharedPreferences preferences =
            prefs.AppPreferences.environment().getContext().getSharedPreferences("notifications", Context.MODE_PRIVATE);

    @Override
    public final void onCreate() {
        super.onCreate();
        if(notificationMap == null)
            loadNotifications();
    }

    @Override
    public final void onDestroy() {
        // The map is serialized only here, so changes made while the service runs reach storage
        // only when the service is destroyed.
        String notificationMapJson = JsonConverter.toJson(notificationMap, Map.class);
        preferences.edit().putString("notifications", notificationMapJson).apply();
        super.onDestroy();
    }

    /**
     * Posts the new alerts of the home location (work queued by the broadcast receiver).
     */
    @Override
    protected void onHandleWork(android.content.Intent intent) {
        notifications.AlertLoader.handleWork(this, intent);
    }

    public static void loadNotifications() {
        if (notificationMap == null) {
            String notificationMapJson = preferences.getString("notifications", "");

            // Nothing stored yields a fresh empty HashMap. If stored JSON parses to null, the map
            // stays null, and the next onCreate tries to load it again.
            if (!AddressMapper.isNullOrBlank(notificationMapJson)) {
                Map<Integer, String> map = (Map<Integer, String>) JsonConverter.fromJsonString(
                        notificationMapJson, Types.newParameterizedType(Map.class, Integer.class, String.class));
                if (map != null)
                    notificationMap = map;
            } else {
                notificationMap = new HashMap<>();
            }
        }
    }

    static {
        loadNotifications();
    }
}
