/*
 * RecyclerView holder that wraps one ExpandableRowView and keeps a typed reference to it for
 * binding.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.ui.ExpandableRowView;

public final class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public final ExpandableRowView view;

    public ExpandableViewHolder(ExpandableRowView view) {
        super(view);

        this.view = view;
    }
}
