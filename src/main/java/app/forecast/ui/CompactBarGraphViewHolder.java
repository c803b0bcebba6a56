/*
 * Holds a bar graph binding for MixedPanelAdapter. Only icon labels are turned off; scrolling and
 * width settings stay as the panel's defaults.
 */
package app.forecast.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BarGraphBinding;

public final class CompactBarGraphViewHolder extends RecyclerView.ViewHolder {
    public final BarGraphBinding binding;

    public CompactBarGraphViewHolder(BarGraphBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.graphPanel.setDrawIconLabels(false);
    }
}
