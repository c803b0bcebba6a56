/*
 * Suspension frame for WeatherViewModel2.observeWeather: resuming stores the delivered value and
 * calls the static method again with the owner and this frame.
 */
package app.weather;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveWeatherContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WeatherViewModel2 owner;

    public ObserveWeatherContinuation(WeatherViewModel2 weatherViewModel2, Continuation continuation2) {
        super(continuation2);
        this.owner = weatherViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark resumption, keeping the lower bits.
        this.label |= Integer.MIN_VALUE;
        return WeatherViewModel2.observeWeather(this.owner, this);
    }
}
