package app.locationsearch2;

import continuations.Continuation;

import core.Unit;

import coroutines.CoroutineBase;

import functions.Function2;

import results.ResultHelpers;

import scopes.CoroutineScope;

import suspension.CoroutineSingletons;

/**
 * Behaves like ReloadWeatherCoroutine: its only step is refreshWeatherSettings on the owner, with
 * no suspension.
 */
public final class RefreshWeatherCoroutine extends CoroutineBase implements Function2 {
    public final BaseSettingsFragment owner;

    public RefreshWeatherCoroutine(BaseSettingsFragment baseSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = baseSettingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshWeatherCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshWeatherCoroutine refreshWeatherCoroutine = (RefreshWeatherCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // A new instance per call. invoke returns Unit regardless of what invokeSuspend gives
        // back.
        refreshWeatherCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelpers.throwOnFailure(result);
        this.owner.refreshWeatherSettings();
        return Unit.INSTANCE;
    }
}
