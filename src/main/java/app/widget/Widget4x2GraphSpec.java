/*
 * Describes the 4x2 forecast graph widget: it returns the graph provider's class name, the
 * app_widget_4x2_graph layout and ForecastSource.Widget4x2Graph for the WidgetInfo base.
 */
package app.widget;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetProvider4x2ForecastGraph;
import companions.Companion;

public final class Widget4x2GraphSpec extends WidgetInfo {
    /**
     * Begins as null because this class never sets it.
     */
    public static WidgetInfo instance;
    public static final Companion size = new Companion(10, 0);

    @Override
    public final String getClassName() {
        return WeatherWidgetProvider4x2ForecastGraph.class.getName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_widget_4x2_graph;
    }

    @Override
    public final ForecastSource getWidgetType() {
        return ForecastSource.Widget4x2Graph;
    }
}
