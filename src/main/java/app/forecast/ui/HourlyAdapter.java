/*
 * Shows HourlyForecastNowViewModel items in a RecyclerView. The diff callback is supplied by the
 * caller. Each bind pushes the item into the holder's summary binding and sets a click handler. On
 * click the handler reports the holder's current position to clickListener through
 * ItemClickListener, and nothing is reported if no listener is set.
 */
package app.forecast.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.OnItemClickListener;
import app.ui.binding.WeatherSummaryBindingBase;
import app.ui.binding.WeatherSummaryBindingImpl;
import app.forecast.HourlyForecastNowViewModel;

import com.torraria.forecast.R;

import app.text2.Checks;

import ui.adapter.ItemDiffCallback;

public final class HourlyAdapter extends ListAdapter {
    /**
     * Optional and set from outside. ItemClickListener reads it at click time, so setting or
     * replacing it takes effect without rebinding.
     */
    public OnItemClickListener clickListener;

    public HourlyAdapter(ItemDiffCallback itemDiffCallback) {
        super(itemDiffCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourlyViewHolder hourlyViewHolder = (HourlyViewHolder) holder;
        Checks.checkNotNullParameter(hourlyViewHolder, "holder");


        Object item = getItem(position);
        Checks.checkNotNullExpressionValue(item, "getItem(...)");
        HourlyForecastNowViewModel hourlyForecastNowViewModel = (HourlyForecastNowViewModel) item;


        // The holder's binding is typed as the base class, so this cast only holds if inflation
        // produced a WeatherSummaryBindingImpl.
        WeatherSummaryBindingImpl weatherSummaryBindingImpl = (WeatherSummaryBindingImpl) hourlyViewHolder.binding;
        weatherSummaryBindingImpl.mViewModel = hourlyForecastNowViewModel;
        synchronized (weatherSummaryBindingImpl) {
            weatherSummaryBindingImpl.mDirtyFlags |= 1;
        }
        // After setting the view model and dirty bit, notifies property 6 and invalidates. The
        // execute call below then applies the data before the row is shown.
        weatherSummaryBindingImpl.notifyPropertyChanged(6);
        weatherSummaryBindingImpl.invalidateAll();
        hourlyViewHolder.binding.executePendingBindings();


        // A new listener is created on every bind and reads the holder's current position on click.
        hourlyViewHolder.itemView.setOnClickListener((View v) -> {
            int currentPosition = hourlyViewHolder.getAdapterPosition();
            // NO_POSITION means the holder was removed or is waiting for a layout pass; such
            // clicks are dropped.
            if (currentPosition != RecyclerView.NO_POSITION) {
                new ItemClickListener(this, currentPosition).onClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        int i = WeatherSummaryBindingBase.layoutId;


        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the view itself.
        WeatherSummaryBindingBase weatherSummaryBindingBase =
                (WeatherSummaryBindingBase) androidx.databinding.DataBindingUtil.inflate(
                        layoutInflaterFrom, R.layout.hourly_forecast_item, parent, false, null);

        Checks.checkNotNullExpressionValue(weatherSummaryBindingBase, "inflate(...)");
        return new HourlyViewHolder(weatherSummaryBindingBase);
    }
}
