package app.forecast.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.torraria.forecast.main.LocationsFragment;

public final class LocationsScrollListener extends RecyclerView.OnScrollListener {

	public final LocationsFragment fragment;

	public LocationsScrollListener(LocationsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// Kept so onScrolled can ignore offset changes reported while the list is idle.
		scrollState = newState;
	}

	// While the list is scrolling, switch the FAB state by the scroll direction.
	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (scrollState == RecyclerView.SCROLL_STATE_IDLE) return;
		// Negative dy is a scroll toward the top (extend); zero and positive dy both shrink.
		if (dy < 0) fragment.binding.fab.extend();
		else fragment.binding.fab.shrink();
	}

	// scrolling state
	public int scrollState;
}
