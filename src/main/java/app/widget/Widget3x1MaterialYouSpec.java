/*
 * Describes the 3x1 widget variant to the shared WidgetInfo base: it gives the fully qualified
 * provider class name, the layout resource id and the matching ForecastSource constant.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider3x1MaterialYou;
import widgetparts.WidgetSize;

public final class Widget3x1MaterialYouSpec extends WidgetInfo {
    /**
     * Has no initializer, so it stays null until another part of the program assigns it.
     */
    public static WidgetInfo instance;
    public static final WidgetSize size = new WidgetSize(8, 0);

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider3x1MaterialYou.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_3x1_materialu;
    }

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget3x1MaterialYou;
    }
}
