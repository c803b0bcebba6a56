/*
 * Describes the 2x2 weather widget: type ForecastSource.Widget2x2, provider
 * WeatherWidgetProvider2x2 and layout app_widget_2x2, which WidgetInfo.getComponentName turns into
 * a component.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider2x2;
import updates.UpdateSpec;

public final class Widget2x2Info extends WidgetInfo {
    public static final UpdateSpec sizeSpec = new UpdateSpec(7, 0);
    public static WidgetInfo instance;

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget2x2;
    }

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider2x2.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_2x2;
    }
}
