/*
 * Forwards every broadcast it receives to WeatherAlertNotificationService as JobIntentService
 * work, retargeting the same intent so its extras travel with it. Reading notificationMap first
 * forces the service class to initialize, and its static block loads the stored notifications.
 */
package com.torraria.forecast.notifications;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.Map;

public class WeatherAlertNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.setClass(context, WeatherAlertNotificationService.class);
        // Reading the map makes sure the stored notifications are loaded
        Map map = WeatherAlertNotificationService.notificationMap;
        ComponentName name = new ComponentName(context, WeatherAlertNotificationService.class);
        // Job id 1001 must stay the same for every enqueue to this service, because
        // JobIntentService ties the work queue of one service to a single job id.
        JobIntentService.enqueueWork(context, name, 1001, intent);
    }
}
