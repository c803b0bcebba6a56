/*
 * Wraps an inflated forecast summary binding, using its root view as the item view so adapters can
 * reach the binding on each bind.
 */
package app.forecast.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ForecastSummaryBindingBase;

public final class AqiViewHolder extends RecyclerView.ViewHolder {
    public final ForecastSummaryBindingBase binding;

    public AqiViewHolder(ForecastSummaryBindingBase forecastSummaryBindingBase) {
        super(forecastSummaryBindingBase.getRoot());
        this.binding = forecastSummaryBindingBase;
    }
}
