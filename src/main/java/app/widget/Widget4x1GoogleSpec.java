/*
 * Describes one 4x1 widget variant: getClassName returns its provider's fully qualified name,
 * getLayoutId returns its layout resource, and getWidgetType returns the matching ForecastSource.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider4x1Google;
import widgetparts.WidgetSize;

public final class Widget4x1GoogleSpec extends WidgetInfo {
    /**
     * No initializer here, so its value is null until it is assigned elsewhere.
     */
    public static WidgetInfo instance;
    public static final WidgetSize size = new WidgetSize(9, 0);

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider4x1Google.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_4x1_google;
    }

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget4x1Google;
    }
}
