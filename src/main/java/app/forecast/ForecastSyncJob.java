/*
 * Coroutine body that asks the view model's repository to sync the forecast for one location,
 * keyed by the location's query string. invoke makes a fresh copy bound to the given continuation
 * and runs it at once; invokeSuspend first rethrows any failure carried in the resumed value, then
 * returns whatever syncLocation returns.
 */
package app.forecast;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import location.Location2;

import location.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

public final class ForecastSyncJob extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final Location2 location;
    public final ForecastViewModel viewModel;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ForecastSyncJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ForecastSyncJob(this.viewModel, this.location, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultUtils.throwOnFailure(value);
        return this.viewModel.repository.syncLocation(this.location.query);
    }

    public ForecastSyncJob(ForecastViewModel viewModel, Location2 location2,
                    Continuation completion) {
        // Arity 2 matches the two arguments of the Function2 it implements, the scope and the
        // continuation.
        super(2, completion);
        this.viewModel = viewModel;
        this.location = location2;
    }
}
