/*
 * Suspension frame for WeatherViewModel.fetchCurrentLocation: on resumption it records the
 * delivered value and calls the static method again with the view model and itself.
 */
package app.weather;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationsContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int label;
    public final WeatherViewModel viewModel;

    public LocationsContinuation(WeatherViewModel weatherViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel = weatherViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to flag the resumption, keeping the lower label bits intact.
        this.label |= Integer.MIN_VALUE;
        return WeatherViewModel.fetchCurrentLocation(this.viewModel, this);
    }
}
