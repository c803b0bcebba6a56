/*
 * Suspension frame for a WeatherRepository emit call that observes state; resuming stores the
 * delivered value and calls owner.emit again with this frame.
 */
package app.weather;

import app.weather.lambdas.WeatherRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WeatherRepository owner;

    public ObserveStateContinuation(WeatherRepository weatherRepository, Continuation continuation2) {
        super(continuation2);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags resumption, while the lower label bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
