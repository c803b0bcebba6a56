/*
 * Turns Android layout resource ids and view tags into binding objects for this module's layouts.
 * A static table maps each known layout id to a local index from 1 to 34. Both getDataBinder
 * overloads switch on that index, then on the root view's tag string. The tag's folder prefix,
 * such as layout-sw600dp or layout-land, picks one of several binding classes for the same layout.
 * Layouts missing from the table give null, and collectDependencies names three other mappers the
 * data binding library consults as well. getLayoutId goes the other way, from a tag string to an
 * id, through the separate LayoutIdMap table.
 */
package com.torraria.forecast;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.launch.LayoutIdMap;

import app.ui.binding.AirQualityBinding;
import app.ui.binding.AqiItemBinding;
import app.ui.binding.BarGraphBindingImpl;
import app.ui.binding.CurrentConditionsBinding;
import app.ui.binding.DetailsViewBindingImpl;
import app.ui.binding.ForecastChartsBindingImpl;
import app.ui.binding.ForecastItemBinding;
import app.ui.binding.ForecastItemBinding2;
import app.ui.binding.ForecastRangeBindingImpl;
import app.ui.binding.ForecastScreenBinding;
import app.ui.binding.FragmentLocationsBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.GraphTextBindingImpl;
import app.ui.binding.HourlyForecastBindingImpl;
import app.ui.binding.IconTextBinding;
import app.ui.binding.LocationSearchBinding;
import app.ui.binding.MainLayoutBinding;
import app.ui.binding.MoonPhaseBinding;
import app.ui.binding.PollenBindingImpl;
import app.ui.binding.RadarBinding;
import app.ui.binding.RailLayoutBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.SearchBoxBinding;
import app.ui.binding.SearchViewBinding;
import app.ui.binding.SingleTextBindingImpl;
import app.ui.binding.StepperBindingImpl;
import app.ui.binding.SunPhaseBinding;
import app.ui.binding.UvIndexItemBinding;
import app.ui.binding.WeatherConditionBinding;
import app.ui.binding.WeatherDetailsBinding;
import app.ui.binding.WeatherIconBindingImpl;
import app.ui.binding.WeatherListBindingImpl;
import app.ui.binding.WeatherSummaryBindingImpl;
import app.ui.binding.WelcomeFragmentBinding;
import app.ui.binding.WelcomeFragmentBindingImpl;
import app.ui.binding.WidgetConfigBinding;
import app.ui.binding.WidgetLocationBindingImpl;
import app.ui.binding.WidgetLocationLandscapeBindingImpl;
import app.ui.binding.WindDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance state, only the shared static table below, so every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id, valued by the local index used in the switch statements. The initial
   * capacity of 34 equals the number of entries put in the static block. SparseIntArray.get
   * returns 0 for a missing key, which is why the indexes start at 1: 0 is kept to mean that the
   * layout isn't handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(34);

  static {
    // Each index must match a case label in getDataBinder. Adding a layout takes a put here and a
    // case below with the same number. If its binding takes a View array, it also needs a case in
    // the array overload.
    layoutIds.put(R.layout.activity_location_search, 1);
    layoutIds.put(R.layout.activity_main, 2);
    layoutIds.put(R.layout.activity_setup, 3);
    layoutIds.put(R.layout.app_item_layout, 4);
    layoutIds.put(R.layout.card_weather_detail, 5);
    layoutIds.put(R.layout.charts_bargraphpanel, 6);
    layoutIds.put(R.layout.charts_forecastgraphpanel, 7);
    layoutIds.put(R.layout.fragment_locations, 8);
    layoutIds.put(R.layout.fragment_setup_location, 9);
    layoutIds.put(R.layout.fragment_setup_providers, 10);
    layoutIds.put(R.layout.fragment_setup_settings, 11);
    layoutIds.put(R.layout.fragment_weather_list, 12);
    layoutIds.put(R.layout.fragment_weather_now, 13);
    layoutIds.put(R.layout.fragment_weather_radar, 14);
    layoutIds.put(R.layout.fragment_widget_setup, 15);
    layoutIds.put(R.layout.hourly_forecast_item, 16);
    layoutIds.put(R.layout.layout_aqi_forecast_item, 17);
    layoutIds.put(R.layout.layout_location_header, 18);
    layoutIds.put(R.layout.location_panel, 19);
    layoutIds.put(R.layout.location_search_bar, 20);
    layoutIds.put(R.layout.search_action_bar, 21);
    layoutIds.put(R.layout.weather_detail_panel, 22);
    layoutIds.put(R.layout.weathernow_aqicontrol, 23);
    layoutIds.put(R.layout.weathernow_beaufortcontrol, 24);
    layoutIds.put(R.layout.weathernow_condition_panel, 25);
    layoutIds.put(R.layout.weathernow_detailscontainer, 26);
    layoutIds.put(R.layout.weathernow_forecastgraphpanel, 27);
    layoutIds.put(R.layout.weathernow_hrforecastlistpanel, 28);
    layoutIds.put(R.layout.weathernow_moonphasecontrol, 29);
    layoutIds.put(R.layout.weathernow_pollencountcontrol, 30);
    layoutIds.put(R.layout.weathernow_precipitationgraphpanel, 31);
    layoutIds.put(R.layout.weathernow_radarcontrol, 32);
    layoutIds.put(R.layout.weathernow_sunphasecontrol, 33);
    layoutIds.put(R.layout.weathernow_uvcontrol, 34);
  }

  /**
   * Builds a new list on each call. The data binding library merges these mappers with this one,
   * so layouts from the base adapters and the two other listed packages are resolved by their own
   * mappers rather than here.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torraria.common.DataBinderMapperImpl());
    result.add(new com.torraria.extras.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for a single inflated root view. It returns null when layoutId isn't in the
   * table, so another mapper can handle it. It throws when the layout is known but its root has no
   * tag, or has a tag that no variant accepts.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main gives 2. A layout id from another module gives 0, and
    // the method falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view records which resource folder variant was inflated, for example
      // layout/activity_main_0 or layout-sw600dp/activity_main_0. It chooses between binding
      // classes that share one layout id.
      Object tag = view.getTag();
      // A layout known to the table must carry a tag, since without one no variant can be chosen.
      // This fails with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Tags are matched with String.equals against literals. A tag that isn't a String, or a
      // String for some other variant, never matches and reaches the case's
      // IllegalArgumentException, whose message includes the received tag.
      switch(localizedLayoutId) {
        // Each case follows one pattern: test the tag against every folder variant of that layout,
        // return the matching binding class, or throw if none matches.
        case  1: {
          if ("layout/activity_location_search_0".equals(tag)) {
            return new SearchBarBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
        }
        // Two variants here: the default folder gives MainLayoutBinding and the sw600dp folder
        // gives RailLayoutBinding. Tracing index 2 with tag layout-sw600dp/activity_main_0, the
        // first check fails and the second returns RailLayoutBinding.
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainLayoutBinding(view);
          }
          if ("layout-sw600dp/activity_main_0".equals(tag)) {
            return new RailLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_setup_0".equals(tag)) {
            return new StepperBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/app_item_layout_0".equals(tag)) {
            return new WeatherIconBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for app_item_layout is invalid. Received: " + tag);
        }
        // This binding's constructor takes a View array. The single root is wrapped in a
        // one-element array, so the same constructor serves both this overload and the array
        // overload below.
        case  5: {
          if ("layout/card_weather_detail_0".equals(tag)) {
            return new IconTextBinding(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for card_weather_detail is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/charts_bargraphpanel_0".equals(tag)) {
            return new BarGraphBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for charts_bargraphpanel is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/charts_forecastgraphpanel_0".equals(tag)) {
            return new GraphTextBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for charts_forecastgraphpanel is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_locations_0".equals(tag)) {
            return new FragmentLocationsBinding(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for fragment_locations is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_setup_location_0".equals(tag)) {
            return new LocationSearchBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_location is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_setup_providers_0".equals(tag)) {
            return new WelcomeFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_providers is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_setup_settings_0".equals(tag)) {
            return new WelcomeFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_settings is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_weather_list_0".equals(tag)) {
            return new WeatherListBindingImpl(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for fragment_weather_list is invalid. Received: " + tag);
        }
        // Each tag is a distinct literal, so the order of these two checks doesn't change which
        // class is returned.
        case  13: {
          if ("layout-large/fragment_weather_now_0".equals(tag)) {
            return new ForecastScreenBinding(view);
          }
          if ("layout/fragment_weather_now_0".equals(tag)) {
            return new WeatherDetailsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_now is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_weather_radar_0".equals(tag)) {
            return new FrameBinding(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for fragment_weather_radar is invalid. Received: " + tag);
        }
        // Three variants of one layout: default, sw600dp-land and land. Each wraps the root in an
        // array, and the same three tags are handled again in the array overload.
        case  15: {
          if ("layout/fragment_widget_setup_0".equals(tag)) {
            return new WidgetConfigBinding(new View[]{view});
          }
          if ("layout-sw600dp-land/fragment_widget_setup_0".equals(tag)) {
            return new WidgetLocationLandscapeBindingImpl(new View[]{view});
          }
          if ("layout-land/fragment_widget_setup_0".equals(tag)) {
            return new WidgetLocationBindingImpl(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for fragment_widget_setup is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/hourly_forecast_item_0".equals(tag)) {
            return new WeatherSummaryBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for hourly_forecast_item is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/layout_aqi_forecast_item_0".equals(tag)) {
            return new AirQualityBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_aqi_forecast_item is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/layout_location_header_0".equals(tag)) {
            return new SingleTextBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for layout_location_header is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/location_panel_0".equals(tag)) {
            return new ForecastItemBinding(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for location_panel is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/location_search_bar_0".equals(tag)) {
            return new SearchBoxBinding(view);
          }
          throw new IllegalArgumentException("The tag for location_search_bar is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/search_action_bar_0".equals(tag)) {
            return new SearchViewBinding(view);
          }
          throw new IllegalArgumentException("The tag for search_action_bar is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/weather_detail_panel_0".equals(tag)) {
            return new ForecastItemBinding2(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for weather_detail_panel is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/weathernow_aqicontrol_0".equals(tag)) {
            return new AqiItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_aqicontrol is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/weathernow_beaufortcontrol_0".equals(tag)) {
            return new WindDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_beaufortcontrol is invalid. Received: " + tag);
        }
        // The default folder maps to WeatherConditionBinding and the large folder to
        // CurrentConditionsBinding.
        case  25: {
          if ("layout/weathernow_condition_panel_0".equals(tag)) {
            return new WeatherConditionBinding(view);
          }
          if ("layout-large/weathernow_condition_panel_0".equals(tag)) {
            return new CurrentConditionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_condition_panel is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/weathernow_detailscontainer_0".equals(tag)) {
            return new DetailsViewBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_detailscontainer is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/weathernow_forecastgraphpanel_0".equals(tag)) {
            return new ForecastRangeBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_forecastgraphpanel is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/weathernow_hrforecastlistpanel_0".equals(tag)) {
            return new HourlyForecastBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_hrforecastlistpanel is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/weathernow_moonphasecontrol_0".equals(tag)) {
            return new MoonPhaseBinding(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_moonphasecontrol is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/weathernow_pollencountcontrol_0".equals(tag)) {
            return new PollenBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_pollencountcontrol is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/weathernow_precipitationgraphpanel_0".equals(tag)) {
            return new ForecastChartsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_precipitationgraphpanel is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/weathernow_radarcontrol_0".equals(tag)) {
            return new RadarBinding(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_radarcontrol is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/weathernow_sunphasecontrol_0".equals(tag)) {
            return new SunPhaseBinding(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_sunphasecontrol is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/weathernow_uvcontrol_0".equals(tag)) {
            return new UvIndexItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for weathernow_uvcontrol is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table lookup returned 0, meaning the layout id is not one of the 34
    // listed. Every index from 1 to 34 has a case that either returns or throws.
    return null;
  }

  /**
   * Builds a binding from an array of root views, using the first view's tag to pick the variant.
   * Only seven layouts have cases here: indexes 5, 8, 12, 14, 15, 19 and 22, whose binding
   * constructors accept a View array.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no view to read a tag from, so it gives null before any lookup.
    if(views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload. A result of 0 means the layout is unknown
    // and leads to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining views are passed on to the binding
      // without their tags being checked.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are listed out of numeric order, which doesn't affect the switch. A known index
      // outside these seven, such as 2 for activity_main, matches no case, and the method returns
      // null rather than throwing.
      switch(localizedLayoutId) {
        case  5: {
          if ("layout/card_weather_detail_0".equals(tag)) {
            return new IconTextBinding(views);
          }
          throw new IllegalArgumentException("The tag for card_weather_detail is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_locations_0".equals(tag)) {
            return new FragmentLocationsBinding(views);
          }
          throw new IllegalArgumentException("The tag for fragment_locations is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_weather_list_0".equals(tag)) {
            return new WeatherListBindingImpl(views);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_list is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/location_panel_0".equals(tag)) {
            return new ForecastItemBinding(views);
          }
          throw new IllegalArgumentException("The tag for location_panel is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/weather_detail_panel_0".equals(tag)) {
            return new ForecastItemBinding2(views);
          }
          throw new IllegalArgumentException("The tag for weather_detail_panel is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_weather_radar_0".equals(tag)) {
            return new FrameBinding(views);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_radar is invalid. Received: " + tag);
        }
        // Repeats the three variant tags of case 15 from the single-view overload, passing the
        // whole array instead of a wrapped single view.
        case  15: {
          if ("layout/fragment_widget_setup_0".equals(tag)) {
            return new WidgetConfigBinding(views);
          }
          if ("layout-sw600dp-land/fragment_widget_setup_0".equals(tag)) {
            return new WidgetLocationLandscapeBindingImpl(views);
          }
          if ("layout-land/fragment_widget_setup_0".equals(tag)) {
            return new WidgetLocationBindingImpl(views);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_setup is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts that have no case in this overload.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an int id through LayoutIdMap.layoutIds, a table separate
   * from the one above. It returns 0 when there is no match, the same convention the index table
   * uses.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag is answered with 0 before any lookup.
    if (tag == null) {
      return 0;
    }
    // The boxed result is null when the tag is absent. It is turned into 0 here, since unboxing it
    // directly would throw a NullPointerException.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every id, so this mapper resolves no binding variable names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
