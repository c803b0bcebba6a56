/*
 * A static lookup from layout keys to R.layout ids, filled once when the class initializes. Each
 * key joins a resource folder qualifier, a layout name and a _0 suffix, such as
 * layout/activity_main_0. Several qualified variants map to the same id.
 */
package app.launch;

import com.torraria.forecast.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * Capacity 39 equals the entry count. HashMap rounds it up to 64 buckets with a resize
     * threshold of 48, so filling it never rehashes.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(39);

    static {
        // Lookups must use the exact key string. An unknown key makes get return null.
        layoutIds.put("layout/activity_location_search_0", R.layout.activity_location_search);
        layoutIds.put("layout/activity_main_0", R.layout.activity_main);
        // The sw600dp key returns the same id as the default one. A lookup matches only the exact
        // qualified key, so both keys are listed.
        layoutIds.put("layout-sw600dp/activity_main_0", R.layout.activity_main);
        layoutIds.put("layout/activity_setup_0", R.layout.activity_setup);
        layoutIds.put("layout/app_item_layout_0", R.layout.app_item_layout);
        layoutIds.put("layout/card_weather_detail_0", R.layout.card_weather_detail);
        layoutIds.put("layout/charts_bargraphpanel_0", R.layout.charts_bargraphpanel);
        layoutIds.put("layout/charts_forecastgraphpanel_0", R.layout.charts_forecastgraphpanel);
        layoutIds.put("layout/fragment_locations_0", R.layout.fragment_locations);
        layoutIds.put("layout/fragment_setup_location_0", R.layout.fragment_setup_location);
        layoutIds.put("layout/fragment_setup_providers_0", R.layout.fragment_setup_providers);
        layoutIds.put("layout/fragment_setup_settings_0", R.layout.fragment_setup_settings);
        layoutIds.put("layout/fragment_weather_list_0", R.layout.fragment_weather_list);
        // The large and default keys share one id, so either returns
        // R.layout.fragment_weather_now.
        layoutIds.put("layout-large/fragment_weather_now_0", R.layout.fragment_weather_now);
        layoutIds.put("layout/fragment_weather_now_0", R.layout.fragment_weather_now);
        layoutIds.put("layout/fragment_weather_radar_0", R.layout.fragment_weather_radar);
        layoutIds.put("layout/fragment_widget_setup_0", R.layout.fragment_widget_setup);
        // Three widget-setup keys (default, sw600dp-land, land) all resolve to
        // R.layout.fragment_widget_setup.
        layoutIds.put("layout-sw600dp-land/fragment_widget_setup_0", R.layout.fragment_widget_setup);
        layoutIds.put("layout-land/fragment_widget_setup_0", R.layout.fragment_widget_setup);
        layoutIds.put("layout/hourly_forecast_item_0", R.layout.hourly_forecast_item);
        layoutIds.put("layout/layout_aqi_forecast_item_0", R.layout.layout_aqi_forecast_item);
        layoutIds.put("layout/layout_location_header_0", R.layout.layout_location_header);
        layoutIds.put("layout/location_panel_0", R.layout.location_panel);
        layoutIds.put("layout/location_search_bar_0", R.layout.location_search_bar);
        layoutIds.put("layout/search_action_bar_0", R.layout.search_action_bar);
        layoutIds.put("layout/weather_detail_panel_0", R.layout.weather_detail_panel);
        layoutIds.put("layout/weathernow_aqicontrol_0", R.layout.weathernow_aqicontrol);
        layoutIds.put("layout/weathernow_beaufortcontrol_0", R.layout.weathernow_beaufortcontrol);
        layoutIds.put("layout/weathernow_condition_panel_0", R.layout.weathernow_condition_panel);
        // As with fragment_weather_now, the large key repeats the default condition-panel id.
        layoutIds.put("layout-large/weathernow_condition_panel_0", R.layout.weathernow_condition_panel);
        layoutIds.put("layout/weathernow_detailscontainer_0", R.layout.weathernow_detailscontainer);
        layoutIds.put("layout/weathernow_forecastgraphpanel_0", R.layout.weathernow_forecastgraphpanel);
        layoutIds.put("layout/weathernow_hrforecastlistpanel_0", R.layout.weathernow_hrforecastlistpanel);
        layoutIds.put("layout/weathernow_moonphasecontrol_0", R.layout.weathernow_moonphasecontrol);
        layoutIds.put("layout/weathernow_pollencountcontrol_0", R.layout.weathernow_pollencountcontrol);
        layoutIds.put("layout/weathernow_precipitationgraphpanel_0", R.layout.weathernow_precipitationgraphpanel);
        layoutIds.put("layout/weathernow_radarcontrol_0", R.layout.weathernow_radarcontrol);
        layoutIds.put("layout/weathernow_sunphasecontrol_0", R.layout.weathernow_sunphasecontrol);
        layoutIds.put("layout/weathernow_uvcontrol_0", R.layout.weathernow_uvcontrol);
    }
}
