/*
 * Holds the suspended state of WeatherNowFragment.fetchWeather between suspension points. On
 * resume it records the result and calls fetchWeather again, passing itself as the continuation.
 */
package app.forecast.listeners;

import app.location2.LocationState;

import com.torraria.forecast.main.WeatherNowFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class WeatherNowFetchContinuation extends ContinuationImpl {

    // Locals kept across suspension points.
    public WeatherNowFragment fragment;
    public LocationState locationState;
    public Object result;
    public int label;
    public final WeatherNowFragment this$0;

    public WeatherNowFetchContinuation(WeatherNowFragment weatherNowFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = weatherNowFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is the Kotlin state-machine marker that this continuation is being resumed
        // rather than newly created.
        this.label |= Integer.MIN_VALUE;
        return WeatherNowFragment.fetchWeather(this.this$0, this);
    }
}
