/*
 * Holds a forecast summary binding together with the context of its item view, kept for later use
 * by whoever binds it.
 */
package app.forecast.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ForecastSummaryBindingBase;

public final class LayoutItemViewHolder extends RecyclerView.ViewHolder {
    public final ForecastSummaryBindingBase binding;
    public final Context context;

    public LayoutItemViewHolder(ForecastSummaryBindingBase forecastSummaryBindingBase) {
        super(forecastSummaryBindingBase.getRoot());
        this.binding = forecastSummaryBindingBase;
        // Read after super() has set itemView, so the context is that of the inflated root view.
        this.context = this.itemView.getContext();
    }
}
