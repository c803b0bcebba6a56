/*
 * Describes the 4x1 notification-style widget: it supplies the provider class name, the
 * app_widget_4x1_notification layout and the ForecastSource.Widget4x1Notification constant to
 * WidgetInfo.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider4x1Notification;
import widgetparts.WidgetUpdater;

public final class Widget4x1NotificationSpec extends WidgetInfo {
    /**
     * Declared without a value, so it reads as null until something assigns it.
     */
    public static WidgetInfo instance;
    public static final WidgetUpdater size = new WidgetUpdater(9, 0);

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider4x1Notification.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_4x1_notification;
    }

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget4x1Notification;
    }
}
