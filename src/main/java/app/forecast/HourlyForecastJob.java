/*
 * Coroutine body that loads hourly forecast rows for one location from the view model's
 * repository, starting some hours before now as set by the app's hoursBack setting. invoke copies
 * the job onto the supplied continuation and runs it at once. invokeSuspend rethrows any failure
 * in the resumed value before computing the start time and calling fetchHourly.
 */
package app.forecast;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.database.WeatherRepository;

import kotlin.jvm.functions.Function2;

import geocoding.GeocoderHolder;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import location.Location2;

import location.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

public final class HourlyForecastJob extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final Location2 location;
    public final ForecastViewModel viewModel;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HourlyForecastJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HourlyForecastJob(this.viewModel, this.location, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultUtils.throwOnFailure(value);
        int hoursBack = GeocoderHolder.instance().settings().hoursBack();
        WeatherRepository repository = this.viewModel.repository;
        Location2 location = this.location;
        String key = location.query;
        // start half of the configured hours back, on a full hour
        ZonedDateTime start = ZonedDateTime.now(location.zone())
                .minusHours((long)(hoursBack * 0.5))
                .truncatedTo(ChronoUnit.HOURS);
        return repository.fetchHourly(key, start);
    }

    public HourlyForecastJob(ForecastViewModel viewModel, Location2 location2,
                      Continuation completion) {
        // Arity 2 matches the scope and continuation arguments of Function2.
        super(2, completion);
        this.viewModel = viewModel;
        this.location = location2;
    }
}
