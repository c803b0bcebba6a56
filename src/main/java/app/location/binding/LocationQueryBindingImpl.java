/*
 * Fills a location search row from its LocationResult. The constructor finds the two text views by
 * their binding tags, clears the tags and invalidates the row. setLocationResult and invalidateAll
 * set the single dirty flag and request a rebind, and executeBindings clears the flag, then writes
 * the name and the joined region text. Reads and writes of the flag happen under the object's
 * lock.
 */
package app.location.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import location.LocationResult;

public class LocationQueryBindingImpl extends LocationQueryBinding {
    /**
     * A single dirty bit; it starts set, so the first executeBindings fills the row.
     */
    private long mDirtyFlags = 1;

    public LocationQueryBindingImpl(DataBindingComponent component, View root) {
        // The layout tags its text views "binding_1" and "binding_2"; the tags are cleared
        // afterwards, and setRootTag stores this binding on the root view.
        super(component, root, (TextView) root.findViewWithTag("binding_1"), (TextView) root.findViewWithTag("binding_2"));
        root.setTag(null);
        locationName.setTag(null);
        locationRegion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLocationResult(LocationResult locationResult) {
        this.mLocationResult = locationResult;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any LocationResult is accepted whatever the variableId; a null value fails instanceof
        // and is rejected.
        if (variable instanceof LocationResult) {
            setLocationResult((LocationResult) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        LocationResult result = mLocationResult;
        String name = result == null ? null : result.name;
        String region = null;
        if (result != null) {
            // The region, then the country code; either may be missing.
            StringBuilder sb = new StringBuilder();
            // Region "Bavaria" and code "DE" give "Bavaria, DE"; only the code gives "DE"; neither
            // gives "", which hides the view.
            if (result.region != null && !result.region.isBlank()) sb.append(result.region);
            if (result.countryCode != null && !result.countryCode.isBlank()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(result.countryCode);
            }
            region = sb.toString();
        }
        locationName.setText(name);
        locationRegion.setText(region);
        // A null result leaves region null, so the view is hidden as well.
        locationRegion.setVisibility(region == null || region.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
