package app.forecast.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WeatherCardBaseBinding;
import app.weather.ui.BaseWeatherItem;
import app.weather.ui.ChartValue;
import app.weather.ui.DailyForecastItem;
import app.weather.ui.DetailRow;
import app.weather.view.WeatherDetailPanel;
import ui.adapter.ItemDiffCallback;

/**
 * The paged rows of the weather list screen (daily or hourly forecast): one WeatherDetailPanel per
 * item. Its header holds the condition icon, the date or time, the temperature (a day's high and
 * low) with the condition, and three details (cloudiness, chance of precipitation, wind); the body
 * it opens to lists every detail of the item. Rows not loaded yet (placeholders) are blank.
 */
public final class WeatherListAdapter extends PagingDataAdapter<BaseWeatherItem, WeatherListAdapter.PanelHolder> {

    public WeatherListAdapter() {
        // Kind 5 compares weather items by their subtitle (the date or time).
        super(new ItemDiffCallback(5));
    }

    @Override
    public PanelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WeatherDetailPanel panel = new WeatherDetailPanel(parent.getContext());
        panel.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PanelHolder(panel);
    }

    @Override
    public void onBindViewHolder(PanelHolder holder, int position) {
        WeatherDetailPanel panel = holder.panel;
        // Holders are reused: every row starts collapsed and without details.
        panel.setExpanded(false);
        panel.clearDetails();
        BaseWeatherItem item = getItem(position);
        WeatherCardBaseBinding binding = panel.binding;
        if (item == null) {
            binding.titleText.setText(null);
            binding.subtitleText.setText(null);
            binding.valueText.setText(null);
            binding.iconControl.setWeatherIcon(null);
            return;
        }
        // The layout's date line is valueText, its condition line subtitleText and its body titleText.
        binding.valueText.setText(item.subtitle);
        String temperature = item instanceof DailyForecastItem
                ? item.label + " / " + ((DailyForecastItem) item).lowTemperature : item.label;
        binding.subtitleText.setText(temperature + " - " + item.title);
        binding.iconControl.setWeatherIcon(item.note);
        showDetail(binding.iconFirst, item.valuesByKey.get(ChartValue.POPCLOUDINESS));
        showDetail(binding.iconSecond, item.valuesByKey.get(ChartValue.POPCHANCE));
        showDetail(binding.iconThird, item.valuesByKey.get(ChartValue.WINDSPEED));
        StringBuilder body = new StringBuilder();
        for (Object value : item.valuesByKey.values()) {
            DetailRow row = (DetailRow) value;
            body.append(body.length() > 0 ? "\n" : "").append(row.label).append(": ").append(row.value);
        }
        binding.titleText.setText(body);
        panel.setExpandable(body.length() > 0);
        binding.executePendingBindings();
    }

    /** Shows a detail's value beside its icon; without the detail the icon stays hidden. */
    private static void showDetail(TextView view, Object detail) {
        if (detail != null) {
            view.setText(((DetailRow) detail).value);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static final class PanelHolder extends RecyclerView.ViewHolder {
        public final WeatherDetailPanel panel;

        public PanelHolder(WeatherDetailPanel panel) {
            super(panel);
            this.panel = panel;
        }
    }
}
