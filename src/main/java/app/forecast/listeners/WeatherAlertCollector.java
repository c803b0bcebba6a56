/*
 * Flow collector for a WeatherAlertFragment whose behaviour kind chooses. kind 0 expects List
 * values and hands each one to the fragment's alertAdapter. Any other kind expects WeatherNowState
 * values: it saves their location data on the fragment, then runs collectAlerts.
 */
package app.forecast.listeners;

import androidx.recyclerview.widget.ListAdapter;

import app.weather.WeatherNowState;
import app.text2.Checks;

import com.torraria.forecast.main.WeatherAlertFragment;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WeatherAlertCollector implements FlowCollector {
    /**
     * Fixed at construction; only 0 is tested, so every other value takes the WeatherNowState
     * path.
     */
    public final int kind;
    public final WeatherAlertFragment receiver;

    public WeatherAlertCollector(WeatherAlertFragment receiver, int i) {
        this.kind = i;
        this.receiver = receiver;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        if (kind == 0) {
            WeatherAlertFragment this$0 = receiver;
            // A value that is not a List fails this cast with ClassCastException.
            List list = (List) value;
            ListAdapter adapter = this$0.alertAdapter;
            // alertAdapter is set later by the fragment; a list that arrives before that ends in
            // an exception instead of being dropped.
            if (adapter == null) {
                Checks.throwUninitializedPropertyAccessException("alertAdapter");
                throw null;
            }
            // ListAdapter diffs the new list against the current one and updates only the rows
            // that changed.
            adapter.submitList(list);
            return Unit.INSTANCE;
        }
        WeatherAlertFragment weatherAlertFragment = receiver;
        weatherAlertFragment.locationData = ((WeatherNowState) value).getLocationData();
        // Stores the new location before collecting alerts again, then reports suspension only if that suspended.
        Object result = WeatherAlertFragment.collectAlerts(weatherAlertFragment, $completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
