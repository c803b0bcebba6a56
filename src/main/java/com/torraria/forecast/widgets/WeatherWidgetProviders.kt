/*
 * Routes home-screen widget events to WidgetWorker.enqueueUpdate. The abstract receiver handles
 * four events: updates, option changes, deletions and its own refresh broadcast. Each concrete
 * subclass only supplies the WidgetInfo for its layout, which it reads from that layout's size
 * spec. Updates and option changes queue work for the affected ids. Deletions pass each id to
 * WidgetDefaults.deleteWidget.
 */
package com.torraria.forecast.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.widget.*
import com.torraria.forecast.services.WidgetWorker

/** Common receiver of every widget kind: each change is handed to WidgetWorker. */
abstract class WeatherWidgetProvider : AppWidgetProvider() {
    /**
     * This is read on every event. The subclasses declare it with a getter, so widgetInfo() runs
     * again on each read instead of its result being stored.
     */
    abstract val info: WidgetInfo

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The whole id array is queued in one call. This passes false as the last argument, while
        // option changes and refreshes pass true.
        WidgetWorker.enqueueUpdate(context, appWidgetIds, info, false)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // Only the one resized widget is queued, wrapped in a single-element array.
        WidgetWorker.enqueueUpdate(context, intArrayOf(appWidgetId), info, true)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Each removed id is handed over one at a time. An empty array does nothing.
        appWidgetIds.forEach { WidgetDefaults.deleteWidget(it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The refresh button of a widget sends ACTION_REFRESH_WIDGET with the widget id.
        if (intent.action == ACTION_REFRESH_WIDGET) {
            // INVALID_APPWIDGET_ID is the fallback, so an intent without the extra yields it and
            // is ignored on the next line.
            val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            if (id != AppWidgetManager.INVALID_APPWIDGET_ID) WidgetWorker.enqueueUpdate(context, intArrayOf(id), info, true)
            // Returning here keeps super.onReceive from seeing the custom action. A refresh
            // without a valid id is dropped.
            return
        }
        // All other actions go to AppWidgetProvider, which dispatches them to onUpdate,
        // onAppWidgetOptionsChanged or onDeleted above.
        super.onReceive(context, intent)
    }

    companion object {
        /**
         * The refresh intent's action must equal this string exactly for onReceive to match it.
         */
        const val ACTION_REFRESH_WIDGET = "com.torraria.forecast.widgets.action.REFRESH_WIDGET"
    }
}

class WeatherWidgetProvider1x1 : WeatherWidgetProvider() {
    /**
     * The providers differ only in where their info comes from. The first four read sizeSpec of an
     * Info object; the rest read size of a Spec object.
     */
    override val info: WidgetInfo get() = Widget1x1Info.sizeSpec.widgetInfo()
}

class WeatherWidgetProvider2x2 : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget2x2Info.sizeSpec.widgetInfo()
}

class WeatherWidgetProvider2x2MaterialYou : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget2x2MaterialYouInfo.sizeSpec.widgetInfo()
}

class WeatherWidgetProvider2x2PillMaterialYou : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget2x2PillMaterialYouInfo.sizeSpec.widgetInfo()
}

class WeatherWidgetProvider3x1MaterialYou : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget3x1MaterialYouSpec.size.widgetInfo()
}

class WeatherWidgetProvider4x1 : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x1Spec.size.widgetInfo()
}

class WeatherWidgetProvider4x1Google : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x1GoogleSpec.size.widgetInfo()
}

class WeatherWidgetProvider4x1Notification : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x1NotificationSpec.size.widgetInfo()
}

class WeatherWidgetProvider4x2 : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x2Spec.size.widgetInfo()
}

class WeatherWidgetProvider4x2Clock : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x2ClockSpec.size.widgetInfo()
}

class WeatherWidgetProvider4x2ForecastGraph : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x2GraphSpec.size.widgetInfo()
}

class WeatherWidgetProvider4x2Huawei : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x2HuaweiSpec.size.widgetInfo()
}

class WeatherWidgetProvider4x2MaterialYou : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x2MaterialYouSpec.size.widgetInfo()
}

class WeatherWidgetProvider4x2Tomorrow : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x2TomorrowSpec.size.widgetInfo()
}

class WeatherWidgetProvider4x3Locations : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x3LocationsSpec.size.widgetInfo()
}

class WeatherWidgetProvider4x4MaterialYou : WeatherWidgetProvider() {
    override val info: WidgetInfo get() = Widget4x4MaterialYouSpec.size.widgetInfo()
}
