/*
 * Shows air-quality items in a RecyclerView. ListAdapter diffs each submitted list with a shared
 * callback. onCreateViewHolder inflates the item layout into a binding and wraps it in an
 * AqiViewHolder. onBindViewHolder puts the AirQualityItem at that position into the holder's
 * binding and refreshes it at once.
 */
package app.forecast.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AirQualityBinding;
import app.ui.binding.ForecastSummaryBindingBase;
import app.weather.ui.AirQualityItem;

import com.torraria.forecast.R;

import app.text2.Checks;

import ui.adapter.ItemDiffCallback;

public final class AqiAdapter extends ListAdapter {
    /**
     * One static callback is shared by every instance and passed to ListAdapter, which uses it to
     * compare old and new lists on submit.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(2);

    public AqiAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AqiViewHolder aqiViewHolder = (AqiViewHolder) holder;
        Checks.checkNotNullParameter(aqiViewHolder, "holder");

        Object item = getItem(position);
        Checks.checkNotNullExpressionValue(item, "getItem(...)");
        AirQualityItem airQualityItem = (AirQualityItem) item;

        // The holder's binding is declared as ForecastSummaryBindingBase, so this cast only holds
        // if the inflated layout produces an AirQualityBinding.
        androidx.databinding.ViewDataBinding binding = aqiViewHolder.binding;
        AirQualityBinding airQualityBinding = (AirQualityBinding) binding;
        // The model field is written directly. The dirty bit and the property notice for id 6 mark
        // it changed so the refresh below picks it up.
        airQualityBinding.mModel = airQualityItem;
        synchronized (airQualityBinding) {
            airQualityBinding.dirtyFlags |= 1;
        }
        airQualityBinding.notifyPropertyChanged(6);
        airQualityBinding.invalidateAll();
        // Runs the pending bindings now, so the recycled row shows the new item before it is drawn
        // instead of a frame later.
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int i = ForecastSummaryBindingBase.layoutId;
        ForecastSummaryBindingBase forecastSummaryBindingBase =
                (ForecastSummaryBindingBase) androidx.databinding.DataBindingUtil.inflate(
                        layoutInflater, R.layout.layout_aqi_forecast_item, null, false,
                        null);

        // The layout was inflated without a parent, so no RecyclerView params exist yet. -1/-2
        // give full width and wrap-content height.
        forecastSummaryBindingBase.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

        return new AqiViewHolder(forecastSummaryBindingBase);
    }
}
