package app.forecast.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ForecastSummaryBindingBase;
import app.weather.ui.AirQualityItem;

import com.torraria.forecast.BR;
import com.torraria.forecast.R;

/**
 * The air-quality screen's first row: the current index with its pollutants, in the same row
 * layout as the daily forecast (layout_aqi_forecast_item). The row is there while {@link #b} is;
 * AqiAdapterUpdater sets it from each new weather and notifies the change.
 */
public final class CurrentAqiAdapter extends RecyclerView.Adapter<AqiViewHolder> {

    /** The current air quality, or null when the weather has none (no row). */
    public AirQualityItem b;

    @Override
    public int getItemCount() {
        return b != null ? 1 : 0;
    }

    @Override
    public AqiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ForecastSummaryBindingBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_aqi_forecast_item, parent, false);
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AqiViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AqiViewHolder holder, int position) {
        holder.binding.setVariable(BR.viewModel, b);
        holder.binding.executePendingBindings();
    }
}
