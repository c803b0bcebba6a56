/*
 * Watches a weather list adapter until a suitable data change arrives, then detaches itself and
 * hides the fragment's progress indicator. Mode 0 waits until the adapter holds more items than
 * the layout config's saved position and then adds a global layout callback. Any other mode
 * detaches on the first change.
 */
package app.forecast.listeners;

import app.forecast.ui.WeatherListAdapter;
import app.ui.binding.WeatherListBinding;
import com.torraria.forecast.main.WeatherListFragment;
import layout.GlobalLayoutCallback;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;
import ui.adapter.ForecastAdapter;

/**
 * Observer that unregisters itself from the weather list adapter once its data has arrived.
 */
public final class WeatherListAdapterObserver extends AdapterDataObserver {

	public final int mode;
	public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
	public final WeatherListFragment fragment;


	public WeatherListAdapterObserver(
		androidx.recyclerview.widget.RecyclerView.Adapter adapter, WeatherListFragment fragment, int mode
	){
		super();
		this.mode = mode;
		this.adapter = adapter;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(){
		switch ( mode ){
			default:
				((ForecastAdapter) adapter).unregisterAdapterDataObserver(this);
				fragment.binding.progressIndicator.hide();
				break;
			case 0: {
				var concatAdapter = (WeatherListAdapter) adapter;
				// For example, with a saved position of 5, a change that leaves 5 items keeps the
				// observer registered, and 6 items pass.
				if ( concatAdapter.getItemCount() >
						fragment.getLayoutConfig().getPosition()) {

					// Unregistering first keeps a later change from adding a second layout
					// callback.
					concatAdapter.unregisterAdapterDataObserver(this);
					WeatherListBinding binding = fragment.binding;
					binding.recyclerView.getViewTreeObserver()
							.addOnGlobalLayoutListener(new GlobalLayoutCallback(
									fragment, 4));

					binding = fragment.binding;
					binding.progressIndicator.hide();
				}
			}
		}
	}
}
