/*
 * Shows ForecastChartHelper items of two kinds in one RecyclerView. getItemViewType picks the kind
 * from the item's chartData. onCreateViewHolder builds the matching holder, and onBindViewHolder
 * branches on the holder's class. Items whose chartData is AlertData become compact bar graphs
 * (type 1); all others become text-and-graph panels (type 0). Since the view type and the holder
 * class come from the same test, each holder gets the data shape it needs.
 */
package app.forecast.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.forecast.ForecastChartHelper;
import app.ui.binding.BarGraphBinding;
import app.ui.binding.ForecastTextBinding;
import app.ui.binding.GraphTextBindingImpl;

import chart.AlertData;

import com.torraria.forecast.R;

import app.text2.Checks;

import ui.adapter.ItemDiffCallback;

public final class MixedPanelAdapter extends ListAdapter {
    /**
     * One static callback is shared by all instances for ListAdapter's list diffing.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(4);

    public MixedPanelAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item with AlertData chart data gives 1, and any other chart data, or
        // null, gives 0.
        return ((ForecastChartHelper) getItem(position)).chartData instanceof AlertData ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Checks.checkNotNullParameter(holder, "holder");

        Object item = getItem(position);
        // The cast is unchecked here. Both branches below require the item to be non-null.
        ForecastChartHelper forecastChartHelper = (ForecastChartHelper) item;

        if (holder instanceof ForecastGraphViewHolder) {
            ForecastGraphViewHolder forecastGraphViewHolder = (ForecastGraphViewHolder) holder;
            Checks.checkNotNull(forecastChartHelper);

            // The graph holder's binding must be a GraphTextBindingImpl for this cast.
            GraphTextBindingImpl bindingImpl = (GraphTextBindingImpl) forecastGraphViewHolder.binding;
            bindingImpl.dataModel = forecastChartHelper;
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 1;
            }
            // Property 5 is notified for this binding, after the model and dirty bit are set.
            // Invalidate and execute then apply it before the row is shown.
            bindingImpl.notifyPropertyChanged(5);
            bindingImpl.invalidateAll();

            forecastGraphViewHolder.binding.executePendingBindings();
        } else if (holder instanceof CompactBarGraphViewHolder) {
            CompactBarGraphViewHolder compactBarGraphViewHolder = (CompactBarGraphViewHolder) holder;
            Checks.checkNotNull(forecastChartHelper);
            // This cast holds because a CompactBarGraphViewHolder is created only for view type 1,
            // which needs AlertData chart data.
            AlertData alertData = (AlertData) forecastChartHelper.chartData;

            BarGraphBinding barGraphBinding = compactBarGraphViewHolder.binding;
            barGraphBinding.setGraphData(alertData);
            barGraphBinding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder compactBarGraphViewHolder;
        Checks.checkNotNullParameter(parent, "parent");
        // Type 1 builds the compact bar graph holder; any other value falls through to the
        // forecast graph holder.
        if (viewType == 1) {
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
            int i = BarGraphBinding.LAYOUT_VERSION;
            BarGraphBinding barGraphBinding1 =
                    (BarGraphBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflaterFrom, R.layout.charts_bargraphpanel,
                            parent, false, null);
            Checks.checkNotNullExpressionValue(barGraphBinding1, "inflate(...)");
            compactBarGraphViewHolder = new CompactBarGraphViewHolder(barGraphBinding1);
        } else {
            LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(parent.getContext());
            int i2 = ForecastTextBinding.DEFAULT_VALUE;
            ForecastTextBinding forecastTextBinding =
                    (ForecastTextBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflaterFrom2,
                            R.layout.charts_forecastgraphpanel, parent, false, null);
            Checks.checkNotNullExpressionValue(forecastTextBinding, "inflate(...)");
            compactBarGraphViewHolder = new ForecastGraphViewHolder(forecastTextBinding);
        }
        return compactBarGraphViewHolder;
    }
}
