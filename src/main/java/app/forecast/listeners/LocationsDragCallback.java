package app.forecast.listeners;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.view.LocationPanelUiModel;
import com.torraria.forecast.adapters.FavoritesPanelAdapter;
import com.torraria.forecast.main.LocationsFragment;
import com.torraria.shared_resources.weatherdata.model.LocationType;
import dragdrop.ItemDragListener;

import java.util.List;

/**
 * Drag callback for the locations list of [LocationsFragment].
 */
public final class LocationsDragCallback implements ItemDragListener {

	public final LocationsFragment fragment;

	// delayed task posted after a move
	public final DelayedTask reorderRunnable;

	public LocationsDragCallback(LocationsFragment fragment) {
		this.fragment = fragment;
		reorderRunnable = new DelayedTask(0);
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

	@Override
	public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { }

	/**
	 * Called when an item of the list has been moved.
	 */
	@Override
	public final void onMoved(
		RecyclerView recyclerView,
		RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target
	) {
		// Exit edit mode if enabled when a user moves something
		LocationsFragment fragment = this.fragment;
		// Set before either branch, so every move marks the order as changed, whether or not edit
		// mode was on.
		fragment.orderChanged = true;
		if (fragment.editMode) {
			fragment.exitEditMode();
		} else {
			// unpin every favorite that has a source code
			for (LocationPanelUiModel panelItem :
				(List<LocationPanelUiModel>) kotlin.collections.CollectionsKt.toList((Iterable) fragment.mFavoritesAdapter.panels)) {
				int sourceCode = panelItem.getSourceCode();
				LocationType gps = LocationType.GPS;
				// Panels whose source code is -1 are left pinned; every other panel is unpinned on
				// each move.
				if (sourceCode != -1) {
					fragment.unpin(panelItem);
				}
			}
			// without a GPS panel, react when the first favorite takes part in the move
			if (fragment.mGPSPanelAdapter.getItemCount() == 0 && fragment.mFavoritesAdapter.getItemCount() > 0) {
				FavoritesPanelAdapter adapter = fragment.mFavoritesAdapter;
				// The item count was already checked above, so the null branch is never taken
				// here.
				int mPos = adapter.getPositionOf(
					adapter.getItemCount() > 0 ? adapter.getPanelItem(1) : null
				);
				if (viewHolder.getBindingAdapterPosition() == mPos ||
					target.getBindingAdapterPosition() == mPos) {
					// Queue up the delayed task after 2.5 seconds...
					Handler handler = fragment.handler;
					// Removing before posting restarts the 2.5 s wait on every qualifying move, so
					// a long drag runs the task once, 2500 ms after its last move.
					handler.removeCallbacks(reorderRunnable);
					handler.postDelayed(reorderRunnable, 2500L);
				}
			}
		}
	}
}
