/*
 * Describes the 2x2 pill Material You widget: type ForecastSource.Widget2x2PillMaterialYou,
 * provider WeatherWidgetProvider2x2PillMaterialYou and layout app_widget_2x2_pill_materialu, used
 * by WidgetInfo.getComponentName.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider2x2PillMaterialYou;
import sizes.SizeSpec;

public final class Widget2x2PillMaterialYouInfo extends WidgetInfo {
    public static final SizeSpec sizeSpec = new SizeSpec(7, 0);
    public static WidgetInfo instance;

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget2x2PillMaterialYou;
    }

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider2x2PillMaterialYou.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_2x2_pill_materialu;
    }
}
