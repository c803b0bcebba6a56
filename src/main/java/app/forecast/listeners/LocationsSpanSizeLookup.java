/*
 * Sets span sizes for the locations grid by looking up each position's view type in the fragment's
 * concatenated adapter. Full-width types get the grid's current span count and all other types get
 * one span.
 */
package app.forecast.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torraria.forecast.main.LocationsFragment;
import com.torraria.forecast.main.LocationsGridLayoutManager;

public final class LocationsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	public final LocationsFragment fragment;
	public final LocationsGridLayoutManager gridLayoutManager;

	public LocationsSpanSizeLookup(
		LocationsFragment fragment,
		LocationsGridLayoutManager gridLayoutManager
	) {
		super();
		this.fragment = fragment;
		this.gridLayoutManager = gridLayoutManager;
	}

	@Override
	public final int getSpanSize(int position) {
		// For example, with a span count of 3, type -2 returns 3 and type 0 returns 1.
		int itemViewType = fragment.mConcatAdapter.getItemViewType(position);
		// view types -3 and -2 take the whole row
		return itemViewType != -3 && itemViewType != -2 ? 1 : gridLayoutManager.getSpanCount();
	}

}
