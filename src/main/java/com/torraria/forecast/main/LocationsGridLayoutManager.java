package com.torraria.forecast.main;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The locations list's grid: one column on phones,
 * more on wide screens; section headers span the whole row. Item animations are kept simple, since
 * the GPS section and the favourites change independently.
 */
public final class LocationsGridLayoutManager extends GridLayoutManager {

    public LocationsGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
