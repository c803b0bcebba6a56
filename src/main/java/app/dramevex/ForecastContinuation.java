/*
 * Holds resumable state for DramevexProvider.updateWeatherData, kept alongside the provider it was
 * made for; the location, zone offset and astronomy fields are public and not written in this
 * class.
 */
package app.dramevex;

import com.torraria.shared_resources.weatherdata.model.AstronomyData;
import com.torraria.shared_resources.weatherdata.model.WeatherData;

import java.time.ZoneOffset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForecastContinuation extends ContinuationImpl {
    public final DramevexProvider repository;
    public WeatherData location;
    public ZoneOffset zoneOffset;
    public AstronomyData forecastData;
    public Object result;
    public int labelBits;

    public ForecastContinuation(DramevexProvider repository, Continuation completion) {
        super(completion);

        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so any lower bits already stored in
        // labelBits are kept.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.updateWeatherData(null, null, this);
    }
}
