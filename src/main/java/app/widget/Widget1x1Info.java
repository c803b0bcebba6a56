/*
 * Describes the 1x1 weather widget: type ForecastSource.Widget1x1, provider
 * WeatherWidgetProvider1x1 and layout app_widget_1x1, from which WidgetInfo.getComponentName
 * builds the component.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider1x1;
import sizes.SizeSpec;

public final class Widget1x1Info extends WidgetInfo {
    public static final SizeSpec sizeSpec = new SizeSpec(6, 0);
    public static WidgetInfo instance;

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget1x1;
    }

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider1x1.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_1x1;
    }
}
