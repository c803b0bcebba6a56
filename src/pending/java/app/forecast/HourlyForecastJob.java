package app.forecast;

import continuation.Continuation2;

import core.Unit;

import coroutine.CoroutineBase;

import app.database.WeatherRepository;

import function.TwoArgFunction;

import geocoder.GeocoderHolder;

import j$.time.ZonedDateTime;
import j$.time.temporal.ChronoUnit;

import location.Location2;

import location.ResultUtils;

import scope.CoroutineScope;

public final class HourlyForecastJob extends CoroutineBase
        implements TwoArgFunction {

    public final Location2 location;
    public final ForecastViewModel viewModel;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HourlyForecastJob)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new HourlyForecastJob(this.viewModel, this.location, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultUtils.throwOnFailure(value);
        int hoursBack = GeocoderHolder.instance().settings().hoursBack();
        WeatherRepository repository = this.viewModel.repository;
        Location2 location = this.location;
        String key = location.key;
        // start half of the configured hours back, on a full hour
        ZonedDateTime start = ZonedDateTime.now(location.zone())
                .minusHours((long)(hoursBack * 0.5))
                .truncatedTo(ChronoUnit.HOURS);
        return repository.fetchHourly(key, start);
    }

    public HourlyForecastJob(ForecastViewModel viewModel, Location2 location2,
                      Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.location = location2;
    }
}
