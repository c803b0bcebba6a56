/*
 * Calls refreshWeatherSettings on a BaseSettingsFragment from a coroutine body that never
 * suspends. create makes a fresh instance bound to the same fragment. invoke builds one for the
 * given scope and runs its body at once. invokeSuspend rethrows a failed incoming result before it
 * does the refresh.
 */
package app.locationsearch2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RefreshWeatherCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseSettingsFragment owner;

    public RefreshWeatherCoroutine(BaseSettingsFragment baseSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = baseSettingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the fragment is carried over; the scope argument is not kept.
        return new RefreshWeatherCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshWeatherCoroutine refreshWeatherCoroutine = (RefreshWeatherCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so it finishes inside this call and invoke can return
        // Unit directly.
        refreshWeatherCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, so the refresh runs only on a
        // successful start.
        ResultKt.throwOnFailure(result);
        this.owner.refreshWeatherSettings();
        return Unit.INSTANCE;
    }
}
