/*
 * Collects flow values for the air-quality fragment and picks its behavior from the kind given at
 * construction. Kind 0 takes a weather UI model and puts its air-quality item into the current-AQI
 * adapter's single slot at position 0. It sends the matching insert, change or remove notification
 * and then hides the progress indicator. Every other kind takes a now-state, stores its location
 * data on the fragment and runs the fragment's static refresh. Both branches return Unit without
 * suspending.
 */
package app.forecast.listeners;

import app.text2.Checks;
import app.ui.binding.WeatherListBinding;
import app.weather.WeatherNowState;
import app.weather.ui.AirQualityItem;
import app.weather.ui.WeatherUiModel;
import com.torraria.forecast.main.WeatherAQIFragment;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class AqiAdapterUpdater implements FlowCollector {
    /**
     * Chooses the branch in emit: 0 handles UI-model updates, and any other value, negative ones
     * included, handles location updates.
     */
    public final int kind;
    public final WeatherAQIFragment fragment;

    public AqiAdapterUpdater(WeatherAQIFragment weatherAQIFragment, int i) {
        this.kind = i;
        this.fragment = weatherAQIFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        WeatherAQIFragment weatherAQIFragment = this.fragment;
        switch (i) {
            case 0:
                WeatherUiModel model = (WeatherUiModel) obj;
                app.forecast.ui.CurrentAqiAdapter adapter = weatherAQIFragment.currentAQIAdapter;
                if (adapter != null) {
                    AirQualityItem newItem = model != null ? model.getAirQuality() : null;
                    // The old item is read before it is overwritten so the notification can match
                    // the change. For example, null to an item inserts at 0, an item to an item
                    // changes 0, an item to null removes 0, and null to null sends nothing.
                    AirQualityItem oldItem = (AirQualityItem) adapter.b;
                    adapter.b = newItem;
                    if (newItem != null) {
                        if (oldItem != null) {
                            adapter.notifyItemChanged(0);
                        } else {
                            adapter.notifyItemInserted(0);
                        }
                    } else if (oldItem != null) {
                        adapter.notifyItemRemoved(0);
                    } else {
                        // Both the old and new items are null here, so the slot stays empty and
                        // the list gets no notification.
                        adapter.b = null;
                    }
                    WeatherListBinding weatherListBinding = weatherAQIFragment.binding;
                    if (weatherListBinding != null) {
                        weatherListBinding.progressIndicator.hide();
                        return unit;
                    } else {
                        // The adapter has already been updated at this point, so a missing binding
                        // fails only after the list change. The throw null raises a
                        // NullPointerException if throwNotInitialized returns.
                        Checks.throwNotInitialized("binding");
                        throw null;
                    }
                } else {
                    Checks.throwNotInitialized("currentAQIAdapter");
                    throw null;
                }
            default:
                // The cast has no null check, so a null value fails here with a
                // NullPointerException before refresh is reached.
                weatherAQIFragment.location = ((WeatherNowState) obj).getLocationData();
                WeatherAQIFragment.refresh(weatherAQIFragment);
                return unit;
        }
    }
}
