/*
 * Describes the plain 4x1 widget: it returns the WeatherWidgetProvider4x1 class name, the
 * app_widget_4x1 layout and ForecastSource.Widget4x1 to the WidgetInfo base.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider4x1;
import companions.Companion;

public final class Widget4x1Spec extends WidgetInfo {
    /**
     * Starts as null because nothing in this class assigns it.
     */
    public static WidgetInfo instance;
    public static final Companion size = new Companion(8, 0);

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider4x1.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_4x1;
    }

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget4x1;
    }
}
