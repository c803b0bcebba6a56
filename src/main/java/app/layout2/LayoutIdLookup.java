/*
 * Maps layout path keys to layout resource ids; the default and watch variants of each layout
 * share one id.
 */
package app.layout2;

import com.torraria.forecast.R;

import java.util.HashMap;

public abstract class LayoutIdLookup {

    public static final HashMap layoutIdsByPath;

    static {
        // Capacity 4 matches the four entries put below.
        HashMap hashMap = new HashMap(4);
        layoutIdsByPath = hashMap;
        Integer valueOf = R.layout.location_query_view;
        hashMap.put("layout/location_query_view_0", valueOf);
        hashMap.put("layout-watch/location_query_view_0", valueOf);
        Integer valueOf2 = R.layout.weather_alert_panel;
        hashMap.put("layout-watch/weather_alert_panel_0", valueOf2);
        hashMap.put("layout/weather_alert_panel_0", valueOf2);
    }
}
