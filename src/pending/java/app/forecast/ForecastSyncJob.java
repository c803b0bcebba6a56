package app.forecast;

import continuation.Continuation2;

import core.Unit;

import coroutine.CoroutineBase;

import function.TwoArgFunction;

import location.Location2;

import location.ResultUtils;

import scope.CoroutineScope;

/**
 * Coroutine body that syncs the view model's repository for the location, identified by its key.
 */
public final class ForecastSyncJob extends CoroutineBase
        implements TwoArgFunction {

    public final Location2 location;
    public final ForecastViewModel viewModel;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ForecastSyncJob)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ForecastSyncJob(this.viewModel, this.location, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultUtils.throwOnFailure(value);
        return this.viewModel.repository.syncLocation(this.location.key);
    }

    public ForecastSyncJob(ForecastViewModel viewModel, Location2 location2,
                    Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.location = location2;
    }
}
