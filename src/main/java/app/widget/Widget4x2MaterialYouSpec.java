/*
 * Describes another 4x2 widget variant to WidgetInfo: it supplies the fully qualified name of its
 * provider class, its own layout resource id and the ForecastSource value that identifies it.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider4x2MaterialYou;
import widgetparts.WidgetUpdater;

public final class Widget4x2MaterialYouSpec extends WidgetInfo {
    /**
     * Not initialised here, so it reads as null until another part of the program assigns it.
     */
    public static WidgetInfo instance;
    public static final WidgetUpdater size = new WidgetUpdater(11, 0);

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider4x2MaterialYou.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_4x2_materialu;
    }

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget4x2MaterialYou;
    }
}
