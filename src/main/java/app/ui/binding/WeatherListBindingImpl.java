/*
 * Concrete binding for the list layout. It maps two views from the root array (slot 0 the
 * RecyclerView, slot 1 the progress indicator), clears their mapping tags, tags the roots with
 * itself and schedules a bind. With no variables or observed fields, executeBindings only clears
 * the dirty flag and writes to no view.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class WeatherListBindingImpl extends WeatherListBinding {

    public long mDirtyFlags;

    public WeatherListBindingImpl(View[] views) {
        this(views, mapBindings(null, views, 2, null, null));
    }

    private WeatherListBindingImpl(View[] views, Object[] bindings) {
        super(null, views[0], (CircularProgressIndicator) bindings[1], (RecyclerView) bindings[0]);
        // All bits are set until invalidateAll narrows them to 1. hasPendingBindings reports true
        // until the first executeBindings clears them.
        mDirtyFlags = -1;
        progressIndicator.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int j) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
