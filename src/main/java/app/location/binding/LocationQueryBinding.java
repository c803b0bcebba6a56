/*
 * Base binding of a search result row. It holds the row's two text views and the current
 * LocationResult; the implementation sets the result and marks the row for rebinding.
 */
package app.location.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torraria.forecast.R;

import location.LocationResult;

/** Binding of layout location_query_view: one search result row (place name, then region / country). */
public abstract class LocationQueryBinding extends ViewDataBinding {
    public static final int layoutId = R.layout.location_query_view;
    public final TextView locationName;
    public final TextView locationRegion;
    public LocationResult mLocationResult;

    protected LocationQueryBinding(Object component, View root, TextView locationName, TextView locationRegion) {
        // Zero local fields: the binding observes no observable fields, so only explicit setters
        // trigger a rebind.
        super(component, root, 0);
        this.locationName = locationName;
        this.locationRegion = locationRegion;
    }

    public abstract void setLocationResult(LocationResult locationResult);
}
