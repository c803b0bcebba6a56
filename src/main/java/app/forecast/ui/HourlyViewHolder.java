/*
 * Holds an hourly summary binding, using its root view as the row, so HourlyAdapter can change the
 * view model on each bind.
 */
package app.forecast.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WeatherSummaryBindingBase;

public final class HourlyViewHolder extends RecyclerView.ViewHolder {
    public final WeatherSummaryBindingBase binding;

    public HourlyViewHolder(WeatherSummaryBindingBase weatherSummaryBindingBase) {
        super(weatherSummaryBindingBase.getRoot());
        this.binding = weatherSummaryBindingBase;
    }
}
