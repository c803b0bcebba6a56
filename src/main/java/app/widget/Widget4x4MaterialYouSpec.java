/*
 * Describes the 4x4 widget variant to WidgetInfo: it returns the fully qualified name of its
 * provider class, its layout resource id and the ForecastSource constant that identifies it.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider4x4MaterialYou;
import widgetparts.WidgetUpdater;

public final class Widget4x4MaterialYouSpec extends WidgetInfo {
    /**
     * Never given a value in this class, so it reads as null until assigned.
     */
    public static WidgetInfo instance;
    public static final WidgetUpdater size = new WidgetUpdater(12, 0);

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider4x4MaterialYou.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_4x4_materialu;
    }

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget4x4MaterialYou;
    }
}
