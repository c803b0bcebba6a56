/*
 * Describes the 2x2 Material You widget: type ForecastSource.Widget2x2MaterialYou, provider
 * WeatherWidgetProvider2x2MaterialYou and layout app_widget_2x2_materialu, which
 * WidgetInfo.getComponentName turns into a component.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider2x2MaterialYou;
import updates.WidgetUpdater;

public final class Widget2x2MaterialYouInfo extends WidgetInfo {
    public static final WidgetUpdater sizeSpec = new WidgetUpdater(7, 0);
    public static WidgetInfo instance;

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget2x2MaterialYou;
    }

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider2x2MaterialYou.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_2x2_materialu;
    }
}
