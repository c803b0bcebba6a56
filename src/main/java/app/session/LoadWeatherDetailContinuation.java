/*
 * Keeps the state of LocationFetcher.loadWeatherDetail across suspensions. savedValue and
 * savedDetail are public fields that loadWeatherDetail reads and writes; nothing here sets them.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import weather.WeatherDetail;

public final class LoadWeatherDetailContinuation extends ContinuationImpl {
    public Object savedValue;
    public WeatherDetail savedDetail;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public LoadWeatherDetailContinuation(LocationFetcher locationFetcher, Continuation completion) {
        super(completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets loadWeatherDetail tell this resumed entry from a first call, whose
        // label starts at 0.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.loadWeatherDetail(this);
    }
}
