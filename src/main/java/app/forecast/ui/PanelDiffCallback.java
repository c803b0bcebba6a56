/*
 * Compares an old and a new list of LocationPanelUiModel for DiffUtil. Two entries are the same
 * item when their location data match, and have the same contents when the models are equal as a
 * whole. So a changed model for the same location counts as a change, not a remove and insert.
 */
package app.forecast.ui;

import java.util.List;

import app.text2.Checks;

import androidx.recyclerview.widget.DiffUtil.Callback;

import app.weather.view.LocationPanelUiModel;

public final class PanelDiffCallback extends Callback {
    public final List<LocationPanelUiModel> newList;
    public final List<LocationPanelUiModel> oldList;

    public PanelDiffCallback(List<LocationPanelUiModel> list, List<LocationPanelUiModel> list2) {
        // Only the new list is checked for null. The first argument is the old list and the second
        // the new one.
        Checks.checkNotNullParameter(list2, "newList");
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        // Uses full model equality, so any differing field counts as changed content for the same
        // location.
        return Checks.areEqual(this.oldList.get(i), this.newList.get(i2));
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        LocationPanelUiModel locationPanelUiModel = this.oldList.get(i);
        // Identity is by location data alone, so two models with equal location data are treated
        // as the same row.
        return Checks.areEqual(locationPanelUiModel.getLocationData(), this.newList.get(i2).getLocationData());
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
