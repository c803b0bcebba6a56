/*
 * Describes the 4x3 locations widget: it gives the locations provider's fully qualified name, the
 * app_widget_4x3_locations layout and ForecastSource.Widget4x3Locations through the WidgetInfo
 * overrides.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider4x3Locations;
import widgetparts.WidgetSize;

public final class Widget4x3LocationsSpec extends WidgetInfo {
    /**
     * No initializer is present, so this stays null until something sets it.
     */
    public static WidgetInfo instance;
    public static final WidgetSize size = new WidgetSize(12, 0);

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider4x3Locations.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_4x3_locations;
    }

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget4x3Locations;
    }
}
