/*
 * Shows AlertData items as bar graphs in a RecyclerView. ListAdapter diffs submitted lists with a
 * shared static callback. onCreateViewHolder inflates the bar graph panel into a
 * BarGraphViewHolder, which configures the panel once. onBindViewHolder hands each item's
 * AlertData to the binding. onViewAttachedToWindow asks the chart's graph for a new layout each
 * time a row comes on screen.
 */
package app.forecast.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BarGraphBinding;

import chart.AlertData;
import chart.BarChartLayout;
import chart.BarChartView;

import com.torraria.forecast.R;
import com.torraria.forecast.controls.graphs.BarGraphPanel;

import app.text2.Checks;

import ui.adapter.ItemDiffCallback;

public final class BarGraphAdapter extends ListAdapter {
    /**
     * A single static callback serves every instance and is given to ListAdapter for diffing
     * submitted lists.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(3);

    public BarGraphAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BarGraphViewHolder barGraphViewHolder = (BarGraphViewHolder) holder;
        Checks.checkNotNullParameter(barGraphViewHolder, "holder");

        Object item = getItem(position);
        Checks.checkNotNullExpressionValue(item, "getItem(...)");
        AlertData alertData = (AlertData) item;

        BarGraphBinding barGraphBinding = barGraphViewHolder.binding;
        // setGraphData stores the item on the binding. executePendingBindings then applies it at
        // once, so a recycled holder never shows the old graph.
        barGraphBinding.setGraphData(alertData);
        barGraphBinding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        int i = BarGraphBinding.LAYOUT_VERSION;


        BarGraphBinding barGraphBinding =
                (BarGraphBinding) androidx.databinding.DataBindingUtil.inflate(
                        layoutInflaterFrom, R.layout.charts_bargraphpanel, null, false, null);

        // Inflated without a parent, so RecyclerView layout params are set here: full width (-1)
        // and wrap-content height (-2).
        barGraphBinding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

        return new BarGraphViewHolder(barGraphBinding);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BarGraphViewHolder barGraphViewHolder = (BarGraphViewHolder) holder;
        Checks.checkNotNullParameter(barGraphViewHolder, "holder");
        // The super call runs first, so the base adapter's attach handling happens before the
        // graph relayout.
        super.onViewAttachedToWindow(barGraphViewHolder);
        BarGraphPanel barGraphPanel = barGraphViewHolder.binding.graphPanel;
        BarChartView barChartView = barGraphPanel.barChartView;
        // Each time the holder is attached to the window, the graph is asked to lay out again. A
        // null chart view makes the method throw instead of skipping.
        if (barChartView != null) {
            ((BarChartLayout) barChartView).getGraph().requestLayout();
        } else {
            Checks.throwUninitializedPropertyAccessException("barChartView");
            throw null;
        }
    }
}
