/*
 * Calls refreshWeatherSettings on its BaseSettingsFragment as a coroutine body with no suspension
 * point, the same work RefreshWeatherCoroutine does. invoke creates a fresh instance for the scope
 * and runs it synchronously. invokeSuspend first rethrows any failure it was resumed with.
 */
package app.locationsearch2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReloadWeatherCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseSettingsFragment owner;

    public ReloadWeatherCoroutine(BaseSettingsFragment baseSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = baseSettingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the fragment is copied into the new instance.
        return new ReloadWeatherCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReloadWeatherCoroutine reloadWeatherCoroutine = (ReloadWeatherCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs to completion before returning, because the body never suspends.
        reloadWeatherCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, and the refresh below is then skipped.
        ResultKt.throwOnFailure(result);
        this.owner.refreshWeatherSettings();
        return Unit.INSTANCE;
    }
}
