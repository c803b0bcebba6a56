/*
 * Describes one 4x2 widget variant: getClassName gives its provider's full name, getLayoutId gives
 * its layout resource, and getWidgetType gives the matching ForecastSource constant.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider4x2Huawei;
import widgetparts.WidgetSize;

public final class Widget4x2HuaweiSpec extends WidgetInfo {
    /**
     * Has no initializer, so it holds null until it is assigned elsewhere.
     */
    public static WidgetInfo instance;
    public static final WidgetSize size = new WidgetSize(11, 0);

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider4x2Huawei.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_4x2_huawei;
    }

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget4x2Huawei;
    }
}
