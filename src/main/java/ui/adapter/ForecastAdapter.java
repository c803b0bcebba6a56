/*
 * Shows WeatherAlertViewModel items as expandable rows: each new holder wraps a fresh
 * ExpandableRowView, and binding passes the item at that position to the row's content.
 */
package ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;

import app.weather.ui.ExpandableRowView;
import app.weather.ui.WeatherAlertViewModel;

public final class ForecastAdapter extends ListAdapter {
        /**
         * Kind 1 matches alerts by type and severity, then checks full equality.
         */
        public static final ItemDiffCallback diffCallback = new ItemDiffCallback(1);

        public ForecastAdapter() {
            super(diffCallback);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ExpandableRowView row =
                    new ExpandableRowView(parent.getContext());

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, height fitted to
            // content.
            row.setLayoutParams(new LayoutParams(-1, -2));
            return new ExpandableViewHolder(row);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExpandableViewHolder viewHolder = (ExpandableViewHolder) holder;
            WeatherAlertViewModel model = (WeatherAlertViewModel) getItem(position);

            ExpandableRowView view = viewHolder.view;

            // A recycled row may still be expanded from an earlier alert, so each bind resets it
            // to collapsed.
            view.setExpandable(true);
            view.setExpanded(false);

            view.content.setWeatherAlert(model);
            view.content.refresh();
        }

}
