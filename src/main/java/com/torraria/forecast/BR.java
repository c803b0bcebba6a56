package com.torraria.forecast;

/**
 * Ids of the data-binding variables (generated in a normal build). The binding classes pass the
 * same numbers to notifyPropertyChanged; setVariable dispatches on them.
 */
public class BR {
    public static final int _all = 0;
    /** AlertsViewModel of the condition panels (setSummary). */
    public static final int summary = 1;
    /** AppEntry of app_item_layout. */
    public static final int model = 2;
    /** ForecastViewModel of the forecast panels. */
    public static final int forecastData = 3;
    /** AlertData of charts_bargraphpanel. */
    public static final int graphData = 4;
    /** ForecastChartHelper of charts_forecastgraphpanel. */
    public static final int dataModel = 5;
    /** The main variable of most layouts (view model or list item). */
    public static final int viewModel = 6;
}
