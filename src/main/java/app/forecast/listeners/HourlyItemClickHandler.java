package app.forecast.listeners;

import android.view.View;

import app.launch.ActionGlobalWeatherListFragment2;
import app.listeners.OnItemClickListener;

import com.torraria.forecast.main.WeatherListType;
import com.torraria.forecast.main.WeatherNowFragment;

/**
 * A tap on an hourly row of the Now screen opens the hourly forecast list in the detail pane,
 * scrolled to that hour.
 */
public final class HourlyItemClickHandler implements OnItemClickListener {
    public final WeatherNowFragment fragment;

    public HourlyItemClickHandler(WeatherNowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        ActionGlobalWeatherListFragment2 directions = new ActionGlobalWeatherListFragment2();
        directions.setWeatherListType(WeatherListType.HOURLYFORECAST);
        directions.arguments.put("position", position);
        fragment.navigate(directions);
    }
}
