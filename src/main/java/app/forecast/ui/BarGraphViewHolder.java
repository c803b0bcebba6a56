/*
 * Sets up a bar graph panel for a full-size list row when the holder is created. Scrolling and
 * icon labels are turned off. Width behaviour depends on whether the screen counts as wide.
 */
package app.forecast.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BarGraphBinding;

import com.torraria.forecast.R;
import com.torraria.forecast.controls.graphs.BarGraphPanel;

import app.text2.Checks;

public final class BarGraphViewHolder extends RecyclerView.ViewHolder {
    public final BarGraphBinding binding;

    public BarGraphViewHolder(BarGraphBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        BarGraphPanel barGraphPanel = binding.graphPanel;
        // Turned off because the panel sits inside a scrolling list row.
        barGraphPanel.setScrollingEnabled(false);
        barGraphPanel.setDrawIconLabels(false);

        Context context = this.itemView.getContext();
        Checks.checkNotNullExpressionValue(context, "getContext(...)");
        // Narrow screens fill the parent width; wide screens don't.
        barGraphPanel.setFillParentWidth(!Checks.isWideScreen(context));
        Context context2 = this.itemView.getContext();
        Checks.checkNotNullExpressionValue(context2, "getContext(...)");
        // Wide screens get -1. Other screens get the graph_max_width dimension in pixels, so a
        // full-width narrow graph still has a cap.
        barGraphPanel.setGraphMaxWidth(Checks.isWideScreen(context2) ? -1 : this.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.graph_max_width));
    }
}
