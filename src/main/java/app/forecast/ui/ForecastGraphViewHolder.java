/*
 * Holds the text-and-graph binding that MixedPanelAdapter uses for its non-alert rows. The graph's
 * icon labels are turned off once, when the holder is created.
 */
package app.forecast.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ForecastTextBinding;

public final class ForecastGraphViewHolder extends RecyclerView.ViewHolder {
    public final ForecastTextBinding binding;

    public ForecastGraphViewHolder(ForecastTextBinding forecastTextBinding) {
        super(forecastTextBinding.getRoot());
        this.binding = forecastTextBinding;

        forecastTextBinding.graph.setDrawIconLabels(false);
    }
}
