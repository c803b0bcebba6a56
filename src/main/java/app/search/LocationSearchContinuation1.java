/*
 * Continuation that re-enters WeatherRepository.emit with itself after a suspension, keeping the
 * resumed value and state label.
 */
package app.search;

import app.weather.lambdas.WeatherRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LocationSearchContinuation1 extends ContinuationImpl {

    public Object result;
    public int label;
    public final WeatherRepository owner;

    public LocationSearchContinuation1(WeatherRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then passes this object back to emit so it can read result
        // and label again.
        this.label |= Integer.MIN_VALUE;

        return owner.emit(null, this);
    }
}
