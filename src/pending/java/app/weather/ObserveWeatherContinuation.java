package app.weather;

import app.coroutines.Continuation2;
import app.continuations.ContinuationImpl;

public final class ObserveWeatherContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WeatherViewModel2 owner;

    public ObserveWeatherContinuation(WeatherViewModel2 weatherViewModel2, Continuation2 continuation2) {
        super(continuation2);
        this.owner = weatherViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption through this frame. result already holds the
        // resumed value for observeWeather to read.
        this.label |= Integer.MIN_VALUE;
        return WeatherViewModel2.observeWeather(this.owner, this);
    }
}
