package app.forecast.ui;

import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WeatherCardBaseBinding;
import app.weather.ui.BaseWeatherItem;
import app.weather.view.WeatherDetailPanel;
import ui.adapter.ItemDiffCallback;

/**
 * The paged rows of the weather list screen (daily or hourly forecast): one WeatherDetailPanel per
 * item with its title, subtitle, summary and icon. Rows not loaded yet (placeholders) are blank.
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
        // Holders are reused: every row starts collapsed.
        panel.setExpanded(false);
        BaseWeatherItem item = getItem(position);
        WeatherCardBaseBinding binding = panel.binding;
        if (item == null) {
            panel.clearDetails();
            binding.titleText.setText(null);
            binding.subtitleText.setText(null);
            binding.valueText.setText(null);
            binding.iconControl.setWeatherIcon(null);
            return;
        }
        binding.titleText.setText(item.title);
        binding.subtitleText.setText(item.subtitle);
        binding.valueText.setText(item.summary);
        binding.iconControl.setWeatherIcon(item.iconName);
        panel.setExpandable(item.footer != null || item.note != null);
        binding.executePendingBindings();
    }

    public static final class PanelHolder extends RecyclerView.ViewHolder {
        public final WeatherDetailPanel panel;

        public PanelHolder(WeatherDetailPanel panel) {
            super(panel);
            this.panel = panel;
        }
    }
}
