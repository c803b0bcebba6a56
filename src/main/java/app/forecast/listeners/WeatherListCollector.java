/*
 * Collects flow values for the weather list fragment, with behaviour chosen by mode. Modes 0 and 1
 * hand each PagingData to the adapter that adapterFor returns for the fragment's recycler view.
 * Any other mode takes a WeatherNowState, stores its location on the fragment and calls
 * updateLocation.
 */
package app.forecast.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.WeatherNowState;
import com.torraria.forecast.main.WeatherListFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class WeatherListCollector implements FlowCollector {

	public final int mode;
	public final WeatherListFragment fragment;

	public WeatherListCollector(WeatherListFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	public final Object submit(androidx.paging.PagingData pagingData, Continuation continuation) {
		Object unit = Unit.INSTANCE;
		WeatherListFragment fragment = this.fragment;
		switch (mode) {
			case 0: {
				RecyclerView recyclerView = fragment.binding.recyclerView;
				Object result = WeatherListFragment.adapterFor(fragment, recyclerView).submitData(pagingData, continuation);
				// Returning the suspension marker lets the collecting coroutine pause until
				// submitData resumes it; any other result is replaced by Unit.
				return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
			}
			default: {
				RecyclerView recyclerView = fragment.binding.recyclerView;
				Object result = WeatherListFragment.adapterFor(fragment, recyclerView).submitData(pagingData, continuation);
				return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
			}
		}
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		switch (mode) {
			case 0:
				return submit((androidx.paging.PagingData) value, continuation);
			// Mode 1 reaches the default branch of submit, which does the same work as case 0.
			case 1:
				return submit((androidx.paging.PagingData) value, continuation);
			default: {
				WeatherListFragment fragment = this.fragment;
				fragment.currentLocation = ((WeatherNowState) value).getLocation();
				WeatherListFragment.updateLocation(fragment);
				return Unit.INSTANCE;
			}
		}
	}
}
