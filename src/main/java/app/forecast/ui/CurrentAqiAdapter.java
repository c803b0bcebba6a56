package app.forecast.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AqiItemBindingBase;
import app.weather.WeatherViewModel2;
import app.weather.ui.AirQualityItem;

import com.torraria.forecast.R;

/**
 * The air-quality screen's first row: the current index with its pollutants
 * (weathernow_aqicontrol, bound to the Now screen's weather). The row is there while {@link #b}
 * is; AqiAdapterUpdater sets it from each new weather and notifies the change.
 */
public final class CurrentAqiAdapter extends RecyclerView.Adapter<CurrentAqiAdapter.Holder> {

    /** The current air quality, or null when the weather has none (no row). */
    public AirQualityItem b;

    public final WeatherViewModel2 viewModel;
    public final LifecycleOwner lifecycleOwner;

    public CurrentAqiAdapter(WeatherViewModel2 viewModel, LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public int getItemCount() {
        return b != null ? 1 : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AqiItemBindingBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.weathernow_aqicontrol, parent, false);
        binding.setLifecycleOwner(lifecycleOwner);
        binding.setViewModel(viewModel);
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.binding.executePendingBindings();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final AqiItemBindingBase binding;

        public Holder(AqiItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
