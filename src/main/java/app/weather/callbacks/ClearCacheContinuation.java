/*
 * A two-argument suspend lambda that clears the captured ResponseCache when run and finishes with
 * Unit without ever suspending.
 */
package app.weather.callbacks;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import location.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearCacheContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ResponseCache cache;

    public ClearCacheContinuation(ResponseCache cache, Continuation continuation) {
        // Arity 2 matches the Function2 invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.cache = cache;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call yields a fresh instance that is bound to the given continuation and shares the
        // same cache.
        return new ClearCacheContinuation(this.cache, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Arguments that are not a CoroutineScope and a Continuation throw ClassCastException. The
        // body then runs synchronously, and Unit is returned whatever invokeSuspend produced.
        ClearCacheContinuation continuation = (ClearCacheContinuation) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        cache.clear();
        return Unit.INSTANCE;
    }
}
