/*
 * Holds a location query binding together with the LocationQueryAdapter that created it. The
 * adapter reference goes into the row's click action on each bind.
 */
package app.forecast.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.location.binding.LocationQueryBinding;

public final class LocationQueryViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final LocationQueryAdapter adapter;
    public final LocationQueryBinding binding;

    static {
        // 0 matches the mode value in which LocationQueryAdapter creates these holders.
        VIEW_TYPE = 0;
    }

    public LocationQueryViewHolder(LocationQueryAdapter locationQueryAdapter, LocationQueryBinding locationQueryBinding) {
        super(locationQueryBinding.getRoot());
        this.adapter = locationQueryAdapter;
        this.binding = locationQueryBinding;
    }
}
