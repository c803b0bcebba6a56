package com.torraria.forecast.adapters

/** The Now screen's details grid adapter (one DetailRow per cell). */
typealias DetailsItemGridAdapter = app.forecast.ui.FavoritesListAdapter

/** The Now screen's hourly list adapter (one HourlyForecastNowViewModel per row). */
typealias HourlyForecastItemAdapter = app.forecast.ui.HourlyAdapter
